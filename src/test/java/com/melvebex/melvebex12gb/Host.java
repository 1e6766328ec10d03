package com.melvebex.melvebex12gb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.booster.state.BoostStatus;

/**
 * The host's part in the tests: what a device has or does that Robolectric leaves to the test.
 */
public final class Host {

    /** Sends the sticky battery broadcast that a device always has. */
    public static void sendBattery(int level, int health, int temperature, int voltage, int plugged) {
        // The scale is fixed at 100, so the level reads directly as a percentage: 64 is shown as
        // 64%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    }

    /**
     * Starts the lifecycle provider, as a device does, and the dashboard, with a battery at 50 %.
     * The app's static state is cleared first, as in a new process.
     */
    public static DashboardActivity startDashboard() throws InterruptedException {
        // Reset before anything starts, so one test's lock or boost flag cannot carry into the
        // next.
        DashboardActivity.isLocked = false;
        BoostStatus.boosted = false;
        sendBattery(50, BatteryManager.BATTERY_HEALTH_GOOD, 312, 4123, 0);
        // Started before the activity, so the process lifecycle exists when the dashboard starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        DashboardActivity activity = Robolectric.setupActivity(DashboardActivity.class);
        run(100);
        return activity;
    }

    /**
     * Runs the main looper through the given time, a few tasks each 10 ms, so that a task which
     * re-posts itself with no delay does not keep the later ones waiting.
     */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 10) {
            // Gives real time to work running off the main thread between steps.
            Thread.sleep(1);
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // At most 8 tasks per 10 ms step. run(100) is 10 steps, up to 80 tasks. A value that
            // is not a multiple of 10 rounds up: run(5) still advances 10 ms.
            for (int i = 0; i < 8; i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }
}
