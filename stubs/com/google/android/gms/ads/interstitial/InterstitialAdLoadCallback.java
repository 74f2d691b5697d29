// Stand-in of the Google Mobile Ads SDK (see README): no network, no real ads.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAd;

/**
 * Implements StandInAd.LoadCallback; the SDK class extends AdLoadCallback.
 */
public abstract class InterstitialAdLoadCallback implements StandInAd.LoadCallback<InterstitialAd> {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
