/*
 * Posts a fixed-text notification and then arms the next alarm for this same receiver at the hour
 * and minute stored in the "MyPref" preferences, which default to 21:00. Each delivery arms
 * exactly one further alarm through AlarmManager.set, so the daily chain keeps going only while
 * each alarm is delivered. The chain begins only after a first alarm reaches this receiver.
 */
package com.melvebex.receivers;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melvebex.melvebex12gb.SplashActivity;
import com.melvebex12gb.R;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The id 14822 differs from the id 1 used by the other receivers, so this notification neither
     * replaces theirs nor is replaced by them.
     */
    public int notificationId = 14822;

    @Override
    public void onReceive(Context context, Intent intent) {

        long when = System.currentTimeMillis();
        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notiChannelName = context.getResources().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel("alarm_channel", notiChannelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent splashIntent = new Intent(context, SplashActivity.class);
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int icon = R.mipmap.ic_launcher;
        String title = "Ram Booster";
        String text = "Junk Cleaner Test Notification";
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 444 for this
        // intent and creates a fresh one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 444, splashIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(pendingIntent)
                .setChannelId("alarm_channel");

        notificationManager.notify(notificationId, builder.build());

        SharedPreferences prefs = context.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);

        Calendar calendar = Calendar.getInstance();

        // True when the stored time has already been reached today, in which case the alarm moves
        // to tomorrow. Example with a stored time of 21:30: at 21:45 the first clause holds, and
        // at 22:10 the minute 10 is below 30 but hour 22 is above 21, so the second clause holds.
        // At 20:50 neither holds, and today's 21:30 is used.
        if (calendar.get(Calendar.HOUR_OF_DAY) >= prefs.getInt("hour", 21)
                && calendar.get(Calendar.MINUTE) >= prefs.getInt("minute", 0) ||
                calendar.get(Calendar.HOUR_OF_DAY) > prefs.getInt("hour", 21)) {

            // On the last day of the year, which is day 365 when the year number is not a multiple
            // of 4 and day 366 when it is, the date moves to day 1 of the next year instead of
            // past the year's end.
            if (calendar.get(Calendar.DAY_OF_YEAR) == 365 && calendar.get(Calendar.YEAR) % 4 != 0) {
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
            } else if (calendar.get(Calendar.DAY_OF_YEAR) == 366 && calendar.get(Calendar.YEAR) % 4 == 0) {
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
            } else {
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            }
        }
        // Only the hour and minute are replaced, so the seconds and milliseconds of the current
        // time stay in the trigger time.
        calendar.set(Calendar.HOUR_OF_DAY, prefs.getInt("hour", 21));
        calendar.set(Calendar.MINUTE, prefs.getInt("minute", 0));

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // The receiver intent with request code 444 gives the same PendingIntent on each run, so
        // set replaces any alarm still pending for it instead of adding a second one.
        PendingIntent operation = PendingIntent.getBroadcast(context, 444, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), operation);
    }
}
