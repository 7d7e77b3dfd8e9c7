// Stand-in for the ad SDK's ad request, made from its builder a_2; it carries nothing.
package c.c.b.a.a;

public class e {

    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
