package com.melvebex.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melvebex.melvebex12gb.BaseApplication;
import com.melvebex12gb.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Prefetches App Open Ads and shows them at opportune times.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

   

    /**
     * Static, so it is shared by every instance and stays true from onAdShowedFullScreenContent
     * until onAdDismissedFullScreenContent; this is what stops a second ad from being shown on top
     * of the first.
     */
    public static boolean isShowingAd = false;

    public final BaseApplication application;

    // Keeps a reference to the last activity that the user visited.
    public Activity currentActivity;

    public AppOpenAd appOpenAd = null;


    /**
     * Registering in the constructor means currentActivity is only tracked for activities started
     * after this object is built.
     */
    public AppOpenManager(BaseApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);

        // Observes the whole process rather than one activity, so onStart runs when the app as a
        // whole comes to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        
    }



    /** Request an ad. */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // Replaced on every fetch. A load that fails leaves appOpenAd null, so the next
        // showAdIfAvailable call starts another fetch.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // This only stores the ad and does not show it; the ad is shown on the
                        // next ON_START.
                        AppOpenManager.this.appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) { }
                };

        AdRequest request = createAdRequest();
        // The unit id is read from resources on each call, and the ad is requested in portrait
        // orientation only.
        AppOpenAd.load(application, application.getApplicationContext().getResources().getString(R.string.admob_app_open_id), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // Only checks for presence. An ad that was loaded long ago still counts as available.
        return appOpenAd != null ;
    }

    /** Show the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
             // The callback clears isShowingAd on dismiss. A failed show never set it, and drops
             // the ad and fetches a new one, as a dismiss does.
             FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                 @Override
                 public void onAdFailedToShowFullScreenContent(AdError adError) {
                     AppOpenManager.this.appOpenAd = null;
                     fetchAd();
                 }

                 @Override
                 public void onAdShowedFullScreenContent() {
                     // Called when fullscreen content is shown.
                     isShowingAd = true;
                 }

                 @Override
                 public void onAdDismissedFullScreenContent() {


                     // Set the reference to null so isAdAvailable() returns false.
                     AppOpenManager.this.appOpenAd = null;
                     // Both the ad reference and the flag are cleared before fetchAd, so
                     // isAdAvailable returns false and a new load actually starts.
                     isShowingAd = false;
                     fetchAd();
                 }
             };


            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // currentActivity is null after an activity is destroyed, so this can run with no
            // current activity.
            appOpenAd.show(currentActivity);
        } else {
            // The ad is busy or missing, so a load is started for the next foreground. fetchAd
            // returns at once if an ad is already held.
            fetchAd();
        }
    }

    // LifecycleObserver methods

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    // Application.ActivityLifecycleCallbacks methods.
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on both start and resume, so the ad is shown over whichever activity reached the
        // foreground last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whenever any activity is destroyed, even one that is not the current one.
        currentActivity = null;
    }

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

}
