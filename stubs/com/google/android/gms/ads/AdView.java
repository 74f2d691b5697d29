// Stand-in of the Google Mobile Ads SDK (see README): no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner: a blank view whose load answers its listener afterwards. */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Ends the banner: a load still under way answers no listener. */
    public void destroy() {
        adListener = null;
    }

    public void loadAd(AdRequest request) {
        // Unlike the real SDK nothing is requested: the request is ignored and only current
        // connectivity decides.
        LoadAdError error = StandInAd.loadError(getContext());
        StandInAd.answer(() -> {
            if (adListener == null) {
                return;
            }
            if (error == null) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
