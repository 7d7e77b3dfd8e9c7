// Stand-in for the ad SDK's banner view: no ad network is here, so no banner ever loads and the
// view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request; with no ad network the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
