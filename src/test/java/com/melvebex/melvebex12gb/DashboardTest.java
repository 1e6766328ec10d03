/*
 * Checks the dashboard's flow: the splash screen opens it after a delay, its bottom tabs swap the
 * fragment in the container and the title, a static lock blocks tab changes, and the share and
 * rate buttons start the expected intents. The lock is a static field, so it is cleared before
 * each test to keep one test's state from reaching the next.
 */
package com.melvebex.melvebex12gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.melvebex12gb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ui.BatteryOptimizationFragment;
import app.ui.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void unlock() {
        DashboardActivity.isLocked = false;
    }

    /**
     * Fragment currently shown in the dashboard's container.
     */
    public Fragment shown(DashboardActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
    }

    @Test
    public void splashOpensDashboardWhoseTabsChangeScreenAndTitle() throws Exception {
        // Puts a sticky battery broadcast in place before any screen starts, as a device would
        // have.
        Host.sendBattery(50, 2, 312, 4123, 0);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advancing the main looper by two seconds lets the splash's delayed start of the
        // dashboard run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The dashboard is built from the splash's own intent.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        Host.run(100);
        assertTrue(shown(dashboard) instanceof HomeFragment);
        assertEquals("RAM Boost", dashboard.binding.txtTitle.getText().toString());
        assertEquals(4, dashboard.binding.bottomNavigation.getMenu().size());

        dashboard.binding.bottomNavigation.setSelectedItemId(R.id.nav_battery);
        Host.run(100);
        assertTrue(shown(dashboard) instanceof BatteryOptimizationFragment);
        assertEquals("Battery", dashboard.binding.txtTitle.getText().toString());
    }

    @Test
    public void lockRefusesTabChange() throws Exception {
        DashboardActivity dashboard = Host.startDashboard();
        // The lock is set after startup, so only the tab change below meets it.
        DashboardActivity.isLocked = true;
        dashboard.binding.bottomNavigation.setSelectedItemId(R.id.nav_info);
        Host.run(100);
        assertTrue(shown(dashboard) instanceof HomeFragment);
        assertEquals("RAM Boost", dashboard.binding.txtTitle.getText().toString());
        // The bottom bar's selection also stays on the RAM tab.
        assertEquals(R.id.nav_ram, dashboard.binding.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void shareOffersStoreLinkAndRateOpensStorePage() throws Exception {
        DashboardActivity dashboard = Host.startDashboard();
        String link = "https://play.google.com/store/apps/details?id=com.melvebex12gb";
        dashboard.binding.imgShare.performClick();
        // Share goes through a chooser, and the real share intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("phone: " + link));
        // Rate must open the same store link that the share text ends with.
        dashboard.binding.imgRate.performClick();
        Intent rate = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());
    }
}
