// Stand-in for the ad SDK's load error, handed to the failure callback.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's error, holds no code or message.
 */
public class LoadAdError {
}
