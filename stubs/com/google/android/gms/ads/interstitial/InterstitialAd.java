// Stand-in for the ad SDK's interstitial ad. No ad network is here, so every load ends in the
// failure callback and no interstitial is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** Loads an interstitial for the unit; here the load fails at once. */
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Calls back before load returns; the SDK answers later, after its request.
        callback.onAdFailedToLoad(new LoadAdError());
    }

    /** Shows the loaded interstitial over the activity. */
    public abstract void show(Activity activity);
}
