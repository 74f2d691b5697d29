/*
 * Sets up the mobile ads SDK at process start and applies the test device configuration. A static
 * field records the activity currently between start or resume and pause. Last, it creates the
 * AppOpenManager that shows ads when the app returns to the foreground.
 */
package com.galdetro.englishtourdutranslation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class MyApplication extends Application {
  private String logTag = "MyApplication";
  public static Activity currentActivity;
  private static AppOpenManager appOpenManager;

  @Override
  public void onCreate() {
    super.onCreate();

    // The empty listener means the initialization result is not used.
    MobileAds.initialize(this, initializationStatus -> {
    });
    // set the test device
    String strTestDevice = getResources().getString(R.string.testID);
    List<String> testDeviceIds = Arrays.asList(strTestDevice);
    RequestConfiguration configuration =
            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
    MobileAds.setRequestConfiguration(configuration);

    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
        currentActivity = activity;
      }

      @Override
      public void onActivityResumed(Activity activity) {
        currentActivity = activity;
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
        // The field is null while no activity is in the resumed state.
        currentActivity = null;
      }

      @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    });
    // Created after the SDK setup, so requests it makes later already see the test configuration;
    // the static field keeps it referenced for the life of the process.
    appOpenManager = new AppOpenManager(this);
  }
}
