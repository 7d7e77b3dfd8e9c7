// Stand-in for the ad SDK's interstitial load callback: a(error) on failure, b(ad) on success.
package c.c.b.a.a.v;

import c.c.b.a.a.j;

public interface b_2 {

    void a(j loadAdError);

    void b(Object ad);
}
