// Stand-in of the Google Mobile Ads SDK (see README): no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /** Starts the SDK; the listener hears afterwards, on the main looper, that it is ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAd.answer(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** The configuration that later requests use. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // Stored but never read here; the real SDK applies it to later ad requests.
        requestConfiguration = configuration;
    }
}
