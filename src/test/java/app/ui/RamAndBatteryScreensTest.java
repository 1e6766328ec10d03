/*
 * Drives the dashboard under Robolectric to check the RAM screen and the battery screen. On the
 * RAM side it checks the memory text, the progress and the boost; on the battery side, the
 * figures, the optimize cycle and the receiver's registration. Before each test, start derives the
 * expected total-memory text, fakes available memory through the shadow ActivityManager, installs
 * one other package and opens the dashboard. Each test then compares on-screen texts after
 * advancing with Host.run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.widget.TextView;

import com.melvebex.melvebex12gb.DashboardActivity;
import com.melvebex.melvebex12gb.Host;
import com.melvebex12gb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;

import app.booster.state.BoostStatus;

@RunWith(RobolectricTestRunner.class)
public class RamAndBatteryScreensTest {
    public DashboardActivity dashboard;
    public ShadowActivityManager activityManager;
    public String total;

    @Before
    public void start() throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first line of /proc/meminfo is MemTotal in kB, read from the machine running the
            // tests; stripping the non-digits leaves only the number.
            double totalKb = Double.parseDouble(reader.readLine().replaceAll("[^0-9]", ""));
            // Above 1048576 kB the total shows in GB with two decimals, so 16318412 kB gives
            // "15.56 GB"; anything smaller shows in MB.
            total = totalKb > 1048576 ? new DecimalFormat("0.00").format(totalKb / 1048576) + " GB" : new DecimalFormat("0.00").format(totalKb / 1024) + " MB";
        }
        activityManager = shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        // 3L << 30 is 3221225472 bytes, which shows as "3.00 GB".
        setAvailable(3L << 30);
        // A second installed package gives the boost a background package to kill, and the first
        // test checks that package by name.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new android.content.pm.ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        dashboard = Host.startDashboard();
    }

    public void setAvailable(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        // Only availMem is set; every other MemoryInfo field keeps its default.
        activityManager.setMemoryInfo(info);
    }

    public String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    public void ramScreenShowsMemoryAndBoostRefreshesIt() throws Exception {
        assertEquals("3.00 GB / " + total, text(R.id.tvAvalibe));
        setAvailable(4L << 30);
        // The click vibrates for 200 ms and kills the other package at once, but the text still
        // shows the 3 GiB read at start; the new 4 GiB appears only after Host.run(2100).
        dashboard.findViewById(R.id.icRocket).performClick();
        assertEquals(200, shadowOf((android.os.Vibrator) dashboard.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("com.example.other", activityManager.getBackgroundPackage());
        assertEquals("3.00 GB / " + total, text(R.id.tvAvalibe));
        Host.run(2100);
        assertEquals("4.00 GB / " + total, text(R.id.tvAvalibe));
    }

    @Test
    public void ramFiguresFollowUnitsAndPercentage() throws Exception {
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
        setAvailable(512L << 20);
        home.loadMemoryInfo();
        assertEquals("512.00 MB / " + total, text(R.id.tvAvalibe));
        // The expected text and progress reuse the fragment's own memTotalMb, so these checks hold
        // whatever the machine's total is.
        assertEquals(new DecimalFormat("###.##").format(512 * 100 / home.memTotalMb) + "%", text(R.id.txtPercentage2));
        assertEquals((int) (512 * 100 / home.memTotalMb), home.progressBar.getProgress());
    }

    @Test
    public void onlyTwoBoostsRun() throws Exception {
        // Boosts 1 and 2 set 2 GiB and 3 GiB and show them. Boost 3 sets 4 GiB, yet the text stays
        // at 3.00 GB, because a third boost does not refresh.
        for (int boost = 1; boost <= 3; boost++) {
            setAvailable((long) (boost + 1) << 30);
            dashboard.findViewById(R.id.imgBoost).performClick();
            Host.run(2100);
            assertEquals((boost < 3 ? boost + 1 : 3) + ".00 GB / " + total, text(R.id.tvAvalibe));
        }
    }

    public BatteryOptimizationFragment openBattery() throws Exception {
        // Selecting the item goes through DashboardActivity's listener, which replaces the
        // container's fragment.
        dashboard.binding.bottomNavigation.setSelectedItemId(R.id.nav_battery);
        Host.run(100);
        return (BatteryOptimizationFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
    }

    public int registered(BroadcastReceiver receiver) {
        int count = 0;
        // Counts the registrations of this exact receiver object; the tests expect either 0 or 1.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += wrapper.getBroadcastReceiver() == receiver ? 1 : 0;
        }
        return count;
    }

    @Test
    public void batteryScreenShowsBatteryAndOptimizes() throws Exception {
        BatteryOptimizationFragment battery = openBattery();
        assertEquals(1, registered(battery.batteryReceiver));
        assertEquals("50%", text(R.id.tvBatteryLevel));
        assertEquals("Good", text(R.id.tvHealth));
        assertEquals("31°C", text(R.id.tvTemp));
        assertEquals("4.1V", text(R.id.tvVolt));
        assertTrue(text(R.id.txtCapacity).endsWith(" mAh"));
        assertEquals("Optimize", text(R.id.btnOptimize));
        // Optimizing changes the button text, disables the button and unregisters the receiver;
        // after 3100 the receiver is registered again.
        dashboard.findViewById(R.id.btnOptimize).performClick();
        assertEquals("Optimizing…", text(R.id.btnOptimize));
        assertFalse(dashboard.findViewById(R.id.btnOptimize).isClickable());
        assertEquals(0, registered(battery.batteryReceiver));
        Host.run(3100);
        assertEquals(1, registered(battery.batteryReceiver));
        // A device delivers the sticky battery broadcast to the receiver registered again after
        // the delay's runnable has run; Robolectric delivers it within the registration.
        Host.sendBattery(50, BatteryManager.BATTERY_HEALTH_GOOD, 312, 4123, 0);
        Host.run(100);
        // The battery broadcast that arrives after the delay sets the button's final text and the
        // shared boosted flag.
        assertEquals("Performance Good", text(R.id.btnOptimize));
        assertTrue(BoostStatus.boosted);
        // Leaving the battery screen unregisters its receiver.
        dashboard.binding.bottomNavigation.setSelectedItemId(R.id.nav_ram);
        Host.run(100);
        assertEquals(0, registered(battery.batteryReceiver));
    }

    @Test
    public void leavingWhileOptimizingLeavesNoReceiver() throws Exception {
        BatteryOptimizationFragment battery = openBattery();
        dashboard.findViewById(R.id.btnOptimize).performClick();
        // Leaving before the delay ends must stop the delayed step from registering the receiver
        // again.
        dashboard.binding.bottomNavigation.setSelectedItemId(R.id.nav_ram);
        Host.run(3100);
        assertEquals(0, registered(battery.batteryReceiver));
    }

    @Test
    public void batteryHealthCodesAndFormats() throws Exception {
        BatteryOptimizationFragment battery = openBattery();
        String[] names = {"Unknown", "Good", "Over Heat", "Dead", "Over Voltage", "Unspecified", "Cold"};
        // Codes 1 to 7 map in order to names[code - 1]. The last call in the loop leaves
        // temperature 5 and voltage 3870 on screen.
        for (int code = 1; code <= 7; code++) {
            battery.updateBatteryInfo(new Intent().putExtra("health", code).putExtra("temperature", 5).putExtra("voltage", 3870));
            assertEquals(names[code - 1], text(R.id.tvHealth));
        }
        // Temperature is in tenths and truncated, so 5 gives 0°C and 418 below gives 41°C;
        // likewise 3870 mV gives 3.8V, not 3.9V.
        assertEquals("0°C", text(R.id.tvTemp));
        assertEquals("3.8V", text(R.id.tvVolt));
        battery.updateBatteryInfo(new Intent().putExtra("health", 99).putExtra("temperature", 418).putExtra("voltage", 412));
        // For the out-of-range code 99, the test expects "Cold", the same text that code 7 gave.
        assertEquals("Cold", text(R.id.tvHealth));
        assertEquals("41°C", text(R.id.tvTemp));
        assertEquals("4.1V", text(R.id.tvVolt));
    }

    @Test
    public void aboveNinetyPercentIsAlreadyOptimized() throws Exception {
        // The level is sent before the screen opens, so the fragment sees 91% as it starts.
        Host.sendBattery(91, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4200, 0);
        openBattery();
        assertEquals("Battery Already Optimized", text(R.id.btnOptimize));
        assertFalse(dashboard.findViewById(R.id.btnOptimize).isClickable());
        // Falling to 90% makes the button clickable again, so only levels above 90 count as
        // already optimized.
        Host.sendBattery(90, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4200, 0);
        Host.run(100);
        assertEquals("90%", text(R.id.tvBatteryLevel));
        assertTrue(dashboard.findViewById(R.id.btnOptimize).isClickable());
    }
}
