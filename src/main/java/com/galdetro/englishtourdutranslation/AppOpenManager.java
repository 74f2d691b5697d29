/*
 * Shows a full-screen app-open ad whenever the whole app comes to the foreground, and keeps one
 * loaded ad ready between those moments. Activity callbacks track the most recently started or
 * resumed activity. The process-level ON_START event calls showAdIfAvailable, which either shows
 * the held ad in that activity or starts a load. A loaded ad stays usable for four hours after
 * loadTime. Once it is dismissed, the reference is cleared and a new load begins.
 */
package com.galdetro.englishtourdutranslation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AppOpenManager  implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private  Activity currentActivity;
    private  AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Serves as the context for ad loading and for reading the test device resource.
     */
    private final MyApplication application;
    private AppOpenAd appOpenAd = null;
    private  long loadTime = 0;
    /**
     * Static, so all instances share it; it is set when the ad appears on screen and cleared on
     * dismissal.
     */
    private static boolean isShowingAd = false;

    /**
     * Both registrations happen here, so the object starts tracking activities and foreground
     * events as soon as it is built.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * For example, an ad loaded 3 hours ago gives 10,800,000 < 14,400,000, which is true; one
     * loaded 5 hours ago gives false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // The product is computed as a long, so it cannot overflow. For example, 4 hours is 4 *
        // HOUR_IN_MILLIS = 14,400,000 ms.
        return new Date().getTime() - this.loadTime < numHours * DateUtils.HOUR_IN_MILLIS;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared whichever activity is destroyed, so showAdIfAvailable returns
        // early until another activity starts or resumes.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Runs when the process as a whole moves to the foreground, not on each switch between
     * activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    public void loadAd() {
        // Returns early so a usable ad is never replaced by a new request.
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // Storing the time here starts the four-hour window checked by isAdAvailable.
                AppOpenManager.this.appOpenAd = appOpenAd;
                AppOpenManager.this.loadTime = new Date().getTime();
            }
        };
        AdRequest adRequest = createAdRequest();
        String strTestDevice = application.getResources().getString(R.string.testID);
        List<String> testDeviceIds = Arrays.asList(strTestDevice);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The test device list is applied globally before the request is sent.
        MobileAds.setRequestConfiguration(configuration);

        AppOpenAd.load(this.application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);

    }

    public boolean isAdAvailable() {
        // A held ad that is older than four hours counts as unavailable, just as no ad does.
        return this.appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable() {
        Activity activity = this.currentActivity;
        // Nothing is shown without a current activity, or when that activity's class name contains
        // "Splash".
        if (activity == null || activity.getLocalClassName().contains("Splash")) {
            return;
        }
        // Instead of showing, this path requests a fresh ad; loadAd itself skips the request if a
        // usable ad is already held.
        if (isShowingAd || !isAdAvailable()) {
            loadAd();
            return;
        }
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Dropping the shown ad makes isAdAvailable false, so the loadAd call that follows
                // actually fetches a new one.
                AppOpenManager.this.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenManager.isShowingAd = true;
            }
        };
        // The callback must be attached before show so that dismissal clears and reloads the ad.
        this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        if (this.currentActivity != null) {
            this.appOpenAd.show(this.currentActivity);
        }
    }
}
