/*
 * Loads one interstitial ad and hands it out under shared limits. The ad, the show counter and the
 * showing flag are static, so every instance and caller shares them. The constructor starts a load
 * and takeAd claims the loaded ad. The full-screen callbacks clear the showing flag and drop a
 * dismissed ad, so a later loadAd call can fetch a new one.
 */
package com.galdetro.englishtourdutranslation;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class InterstitialAdManager{
    private static InterstitialAd interstitialAd;
    private static int showCount;
    private static boolean adShowing;
    private Activity activity;

    InterstitialAdManager(Activity activity){
        this.activity = activity;
        loadAd();
    }
    /**
     * Returns null while no ad is loaded, while one is on screen, or once showCount is above 3.
     * Counts 0 through 3 pass, so at most four ads are handed out while these static fields live.
     */
    static InterstitialAd takeAd(){
        if (interstitialAd == null || adShowing ||
                showCount > 3 ) return null;

        adShowing = true;
        showCount++;
        return interstitialAd;
    }
    void loadAd(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The test device list is set globally through MobileAds before the request is sent.
        List<String> testDeviceIds = Arrays.asList(activity.getResources().getString(R.string.testID));
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds).build());
        // Loading is asynchronous. interstitialAd and its callback are set later, from the callbacks
        // below.
        InterstitialAd.load(activity.getApplicationContext(), activity.getString(
                R.string.fullscreen_ad_unit_id),adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {}
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show frees the flag but keeps the ad, so takeAd can
                                // return the same ad again.
                                adShowing = false;
                            }
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the ad makes takeAd return null until a new load
                                // succeeds.
                                interstitialAd = null;
                                adShowing = false;
                            }
                        });
                    }
                });
    }
}
