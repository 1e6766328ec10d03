/*
 * Sets up process-wide work as soon as the application object exists. It publishes itself as a
 * static singleton, creates the app-open manager, starts BackgroundService and arms the alarms.
 * scheduleAlarms arms each alarm only when no matching PendingIntent exists yet, so repeated
 * process starts do not stack duplicate alarms.
 */
package com.melvebex.melvebex12gb;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melvebex.receivers.AlarmBroadcastReceiver;
import com.melvebex.receivers.AlarmReceiver;
import com.melvebex.receivers.CleanerAlarmBroadcastReceiver;
import com.melvebex.services.BackgroundService;
import com.melvebex.utils.AppOpenManager;

import java.util.Calendar;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; getInstance returns whatever this field holds at that moment.
     */
    public static BaseApplication instance;
    public AppOpenManager appOpenManager;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenManager = new AppOpenManager(this);
        startService(new Intent(this, BackgroundService.class));
        scheduleAlarms();
    }

    /**
     * Arms, when not armed yet, what no receiver starts by itself: AlarmReceiver's first alarm at
     * the stored time (it arms each next one), AlarmBroadcastReceiver's daily reminder, and
     * CleanerAlarmBroadcastReceiver's 21:00 chain, which one broadcast to it sets.
     */
    public void scheduleAlarms() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 444 is the one AlarmReceiver arms its next alarm with.
        if (PendingIntent.getBroadcast(this, 444, alarmIntent, PendingIntent.FLAG_NO_CREATE) == null) {
            SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, prefs.getInt("hour", 21));
            calendar.set(Calendar.MINUTE, prefs.getInt("minute", 0));
            calendar.set(Calendar.SECOND, 0);
            // A time not after now moves to tomorrow: with 21:00 stored and the clock at 22:30,
            // the alarm fires at 21:00 the next day. With nothing stored, the hour defaults to 21
            // and the minute to 0.
            if (!calendar.after(Calendar.getInstance())) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    PendingIntent.getBroadcast(this, 444, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Intent reminderIntent = new Intent(this, AlarmBroadcastReceiver.class);
        // This uses the same request code 0 as the cleaner check below, but each intent names a
        // different receiver, so neither lookup matches the other's PendingIntent.
        if (PendingIntent.getBroadcast(this, 0, reminderIntent, PendingIntent.FLAG_NO_CREATE) == null) {
            // The first reminder comes one day from now and then every day after; on newer Android
            // versions the system treats repeating alarms as inexact.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this, 0, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Intent cleanerIntent = new Intent(this, CleanerAlarmBroadcastReceiver.class);
        // Once the cleaner's PendingIntent exists, later process starts send nothing here.
        if (PendingIntent.getBroadcast(this, 0, cleanerIntent, PendingIntent.FLAG_NO_CREATE) == null) {
            sendBroadcast(cleanerIntent);
        }
    }
}
