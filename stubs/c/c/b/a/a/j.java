// Stand-in for the ad SDK's load error, handed to the failure callback.
package c.c.b.a.a;

public class j {
}
