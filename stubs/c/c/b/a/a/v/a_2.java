// Stand-in for the ad SDK's interstitial ad. No ad network is here, so every load ends in the
// failure callback and no interstitial is ever made.
package c.c.b.a.a.v;

import android.app.Activity;
import android.content.Context;

import c.c.b.a.a.e;
import c.c.b.a.a.j;

public abstract class a_2 {

    /** Loads an interstitial for the unit; here the load fails at once. */
    public static void a(Context context, String unitId, e request, b_2 callback) {
        callback.a(new j());
    }

    /** Shows the loaded interstitial over the activity. */
    public abstract void d(Activity activity);
}
