/*
 * Checks the app's alarm receivers and background service by calling them directly and reading
 * what they post and arm through Robolectric's shadowed system services. setClock shifts the
 * default zone so the local clock shows a chosen time, and when() reads alarms back in that zone
 * as a day offset and time. charge() feeds battery readings, and fullChargeReceivers() follows the
 * service's registration.
 */
package com.melvebex.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.melvebex.melvebex12gb.BaseApplication;
import com.melvebex.melvebex12gb.DashboardActivity;
import com.melvebex.melvebex12gb.Host;
import com.melvebex.melvebex12gb.SplashActivity;
import com.melvebex.services.BackgroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a fresh instance for each test, so this saves the zone in force before that
     * test's setClock; restoreZone puts it back so a shifted zone does not reach later tests.
     */
    public final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Sets the default zone so that the local clock reads hour:minute:second, 50 ms in, now. */
    public void setClock(int hour, int minute, int second) {
        long day = 24 * 3600 * 1000L;
        // The offset is the wanted time of day minus the current UTC time of day, wrapped into one
        // day: with UTC at 10:00 and 12:00:00 wanted it is two hours and 50 ms. The 50 ms keeps
        // the local clock inside the wanted second for the next 950 ms.
        long offset = Math.floorMod((hour * 3600 + minute * 60 + second) * 1000L + 50 - System.currentTimeMillis(), day);
        // An offset over half a day becomes negative, so 18 hours becomes minus 6; this keeps it
        // within 12 hours either way so the int cast holds, and a SimpleTimeZone without daylight
        // rules never shifts it.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "Test"));
    }

    public Notification posted(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    public ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The first alarm whose PendingIntent targets the receiver class wins; null means none
            // is armed, and an alarm whose intent has no component would throw here.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    public String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /** The alarm's local time as "days from today hh:mm". */
    public String when(ShadowAlarmManager.ScheduledAlarm alarm) {
        long day = 24 * 3600 * 1000L;
        long offset = TimeZone.getDefault().getRawOffset();
        // Counts local midnights between now and the trigger using the raw offset, which for the
        // zone setClock makes is the whole offset. With the clock at 12:00, a trigger at 11:00
        // local tomorrow gives 1, and Calendar reads hour and minute in that same default zone.
        long days = Math.floorDiv(alarm.triggerAtTime + offset, day) - Math.floorDiv(System.currentTimeMillis() + offset, day);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        return String.format("+%d %02d:%02d", days, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
    }

    @Test
    public void appStartStartsServiceAndArmsEachAlarmOnce() {
        // Lets work queued on the main looper while the app was created run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(alarmFor(AlarmReceiver.class));
        assertEquals(AlarmManager.INTERVAL_DAY, alarmFor(AlarmBroadcastReceiver.class).interval);
        assertNotNull(alarmFor(CleanerAlarmBroadcastReceiver.class));
        // Counted before scheduleAlarms is called again; the count staying at 3 afterwards shows
        // that re-arming replaces the three alarms rather than adding to them.
        int armed = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
        ((BaseApplication) app).scheduleAlarms();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, armed);
        assertEquals(armed, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void reminderNotificationOpensDashboard() {
        new AlarmBroadcastReceiver().onReceive(app, new Intent());
        Notification notification = posted(1);
        assertEquals("Clean your device's RAM and make it fast", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(DashboardActivity.class.getName(), opens(notification));
    }

    @Test
    public void alarmReceiverNotifiesAndArmsNextAlarmAtStoredTime() {
        setClock(12, 0, 0);
        // apply() updates the in-memory preferences at once, so the receiver reads 13:30 when it
        // is called on the next line.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("hour", 13).putInt("minute", 30).apply();
        new AlarmReceiver().onReceive(app, new Intent());
        Notification notification = posted(14822);
        assertEquals("Junk Cleaner Test Notification", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(), opens(notification));
        assertEquals("+0 13:30", when(alarmFor(AlarmReceiver.class)));
    }

    @Test
    public void alarmReceiverMovesToTomorrowOnceStoredTimeIsReached() {
        setClock(12, 0, 0);
        // Each row holds the stored hour, the stored minute and the expected alarm. With the clock
        // at 12:00:00.050, a stored 12:00 counts as reached and moves to tomorrow, while 12:01
        // stays today.
        String[][] cases = {{"11", "0", "+1 11:00"}, {"11", "30", "+1 11:30"}, {"12", "0", "+1 12:00"}, {"12", "1", "+0 12:01"}, {"21", "0", "+0 21:00"}};
        for (String[] c : cases) {
            app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                    .putInt("hour", Integer.parseInt(c[0])).putInt("minute", Integer.parseInt(c[1])).apply();
            new AlarmReceiver().onReceive(app, new Intent());
            // The message names the stored time, so a failing row shows which one it was.
            assertEquals(c[0] + ":" + c[1], c[2], when(alarmFor(AlarmReceiver.class)));
        }
    }

    @Test
    public void cleanerNotifiesAtNineAndArmsNextNine() {
        setClock(21, 0, 0);
        new CleanerAlarmBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        Notification notification = posted(1);
        assertEquals("Cleaner Test Notification", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(DashboardActivity.class.getName(), opens(notification));
        assertEquals("+1 21:00", when(alarmFor(CleanerAlarmBroadcastReceiver.class)));
    }

    @Test
    public void cleanerNotifiesOnALateAlarmButNotBeforeNine() {
        setClock(21, 7, 30);
        new CleanerAlarmBroadcastReceiver().onReceive(app, new Intent());
        assertNotNull(posted(1));
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The earlier notification was cleared just above, so the null check below covers only the
        // call at 20:59.
        setClock(20, 59, 0);
        new CleanerAlarmBroadcastReceiver().onReceive(app, new Intent());
        assertNull(posted(1));
        // Before nine nothing is posted, yet the next alarm is still armed for today's 21:00.
        assertEquals("+0 21:00", when(alarmFor(CleanerAlarmBroadcastReceiver.class)));
    }

    public void charge(int capacity, int plugged) {
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, capacity);
        // Capacity and plug state go to both the BatteryManager property and Host.sendBattery, so
        // either source reads the same charge; idle then delivers what was sent to receivers on
        // the main looper.
        Host.sendBattery(capacity, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4200, plugged);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Receivers registered for battery changes; those of the manifest listen to no action. */
    public int fullChargeReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            count += wrapper.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void backgroundServiceNotifiesWhenBatteryIsFull() {
        // Sends two start commands, ids 1 and 2, to one created service; the count of one below
        // shows that the second start does not register a second battery receiver.
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1).startCommand(0, 2);
        charge(100, BatteryManager.BATTERY_PLUGGED_AC);
        Notification notification = posted(1);
        assertEquals("Battery fully charged, please remove the charger", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(DashboardActivity.class.getName(), opens(notification));
        assertEquals(1, fullChargeReceivers());
        service.destroy();
        // Destroying the service unregisters its battery receiver.
        assertEquals(0, fullChargeReceivers());
    }

    @Test
    public void fullChargeNeedsPluggedInAndHundredPercent() {
        Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        // A plug value of 0 means unplugged, so a full battery alone posts nothing; 99 percent on
        // USB posts nothing either, and only 100 percent while plugged in posts id 1.
        charge(100, 0);
        assertNull(posted(1));
        charge(99, BatteryManager.BATTERY_PLUGGED_USB);
        assertNull(posted(1));
        charge(100, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        assertNotNull(posted(1));
    }
}
