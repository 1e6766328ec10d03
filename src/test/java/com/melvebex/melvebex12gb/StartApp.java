/*
 * Runs one launch of the app in Robolectric and keeps a picture of where it lands. Host data goes
 * in first and the splash is set up. The looper clock then moves on so the splash can hand off,
 * and the dashboard is built from the intent the splash recorded and drawn to a PNG.
 */
package com.melvebex.melvebex12gb;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host: the host's part is the sticky battery broadcast and the
 * memory info (this machine's /proc/meminfo) that a device always has, and building each activity
 * that the app asks to start. Launches SplashActivity, follows it to DashboardActivity and saves
 * that screen as target/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Because this reading is sticky, any later registerReceiver for battery changes gets it
        // back, even with a null receiver; a level of 80 out of a scale of 100 reads as 80
        // percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemTotal:")) {
                // A line such as "MemTotal: 16 kB" keeps only its digits, 16, and times 1024 gives
                // 16384 bytes; a missing line leaves the field at 0, and a host without
                // /proc/meminfo makes the read throw.
                memory.totalMem = Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
            } else if (line.startsWith("MemAvailable:")) {
                memory.availMem = Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
            }
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Runs every main-looper task due within two seconds of simulated time, so a delayed start
        // of the next activity fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = dashboard.getWindow().getDecorView();
        // Width and height come from the layout pass done by setup and idle; a zero size would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the dashboard's screen as target/dashboard.png");
    }
}
