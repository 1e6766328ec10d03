package com.melvebex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melvebex.melvebex12gb.BaseApplication;
import com.melvebex.melvebex12gb.DashboardActivity;
import com.melvebex.melvebex12gb.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * ProcessLifecycleOwner lives as long as the process, so this class runs alone in its JVM (see the
 * pom's surefire settings) and holds one test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** A held ad that records how it is shown, or fails to show once it has expired. */
    public static class HeldAd extends AppOpenAd {
        public FullScreenContentCallback callback;
        public Activity shownOn;
        public boolean expired;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            if (expired) {
                // Relies on the manager setting the callback before calling show.
                callback.onAdFailedToShowFullScreenContent(new AdError());
                return;
            }
            shownOn = activity;
            callback.onAdShowedFullScreenContent();
        }
    }

    @Test
    public void foregroundFetchesAnAdOrShowsTheHeldOne() throws Exception {
        AppOpenManager manager = BaseApplication.getInstance().appOpenManager;
        // Nothing is fetched before any activity starts.
        assertNull(manager.loadCallback);
        Host.sendBattery(50, 2, 312, 4123, 0);
        // Must run before the activity is built, so the process ON_START reaches the manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        Host.run(100);
        // ON_START fetched an ad; the stand-in serves none, so none is held.
        assertNotNull(manager.loadCallback);
        assertNull(manager.appOpenAd);

        HeldAd ad = new HeldAd();
        manager.appOpenAd = ad;
        controller.pause().stop();
        // ProcessLifecycleOwner sends ON_STOP only about 700 ms after the last activity stops.
        // Waiting 1000 lets the restart count as a new foreground.
        Host.run(1000);
        controller.start().resume();
        Host.run(100);
        // The held ad is shown on the activity that came to the foreground.
        assertSame(controller.get(), ad.shownOn);
        assertTrue(AppOpenManager.isShowingAd);
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);

        // An ad that fails to show on the next foreground is dropped and a new one is fetched.
        HeldAd expired = new HeldAd();
        expired.expired = true;
        manager.appOpenAd = expired;
        AppOpenAd.AppOpenAdLoadCallback before = manager.loadCallback;
        // Calls onStart directly, with no lifecycle change, to drive the failed-show path.
        manager.onStart();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
        // A new fetch creates a new load callback object, so a different reference is expected.
        assertNotSame(before, manager.loadCallback);
    }
}
