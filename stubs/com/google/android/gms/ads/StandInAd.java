// Stand-in of the Google Mobile Ads SDK (see README): no network, no real ads.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

/**
 * Not part of the real SDK: what the stand-in's ads share. A full-screen ad shows a plain
 * placeholder that the user closes; loads answer afterwards on the main looper and fail, as the
 * real SDK does, when the device has no network.
 */
public class StandInAd {
    private FullScreenContentCallback fullScreenContentCallback;

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error a load gets now: null when it can load. */
    static LoadAdError loadError(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new LoadAdError("Network error.");
    }

    /** Answers a load with the ad, or with the error the load gets. */
    public static <T extends StandInAd> void load(Context context, T ad, LoadCallback<T> callback) {
        // Connectivity is read at the call and the ad object passed in is handed back; nothing is
        // fetched.
        LoadAdError error = loadError(context);
        answer(() -> {
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        // Where the real SDK opens its own ad activity, a plain Dialog over the given activity is
        // shown; dismissing it reports the dismissal.
        Dialog placeholder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setText("Close ad");
        close.setOnClickListener(view -> placeholder.dismiss());
        placeholder.setContentView(close);
        placeholder.setOnDismissListener(dialog -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        placeholder.show();
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }

    /** What a full-screen ad's load callback hears. */
    public interface LoadCallback<T> {
        void onAdLoaded(T ad);

        void onAdFailedToLoad(LoadAdError loadAdError);
    }
}
