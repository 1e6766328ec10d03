/*
 * On each broadcast it posts the cleaner notification, but only from 21:00 onward, and then
 * replaces its own alarm with one for the next 21:00. The notification shares channel "101" and id
 * 1 with AlarmBroadcastReceiver, so the two replace each other. The alarm's PendingIntent targets
 * this receiver, so every delivery both notifies and re-arms the alarm, and at most one such alarm
 * is pending at a time.
 */
package com.melvebex.receivers;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melvebex.melvebex12gb.DashboardActivity;
import com.melvebex12gb.R;

import java.util.Calendar;

public class CleanerAlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The notification is built first and checks the hour itself, so the rescheduling below
        // runs even when nothing is posted.
        showCleanerNotification(context);

        if (intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {

            }
        }

        Intent alarmIntent = new Intent(context, CleanerAlarmBroadcastReceiver.class);
        // Request code 0 and flags 0 give the same PendingIntent that the previous run scheduled,
        // so cancel removes that alarm and set then installs the new one in its place.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent); //Cancel alarm

        //Set calendar time
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds are cleared but milliseconds are not, so the trigger time lies within the first
        // second after 21:00.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        //Schedule the next alarm at 21:00, moving to the next day if that time has passed
        long triggerAt = calendar.getTimeInMillis();
        // Example: at 22:10 today's 21:00 is in the past, so the calendar moves a day on to reach
        // 21:00 tomorrow, also across a daylight-saving change.
        if (triggerAt <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            triggerAt = calendar.getTimeInMillis();
        }
        // RTC_WAKEUP wakes the device at the wall-clock trigger time.
        manager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
    }

    public void showCleanerNotification(Context context) {
        String notiChannelName = context.getResources().getString(R.string.app_name);
        // This is the intent of PendingIntent
        Intent intentAction = new Intent(context, DashboardActivity.class);
        intentAction.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The PendingIntent from getActivity is separate from the broadcast one above even though
        // both use request code 0, because the kind of PendingIntent is part of its identity.
        int ALARM_ACTION_ID = 0;
        int notificationId = 1;
        NotificationCompat.Builder mBuilder;
        PendingIntent alarmAction =
                PendingIntent.getActivity(context, ALARM_ACTION_ID, intentAction,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("101", notiChannelName, NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(notificationChannel);

            mBuilder = new NotificationCompat.Builder(context)
                    .setLargeIcon(icon)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLights(Color.RED, 300,300)
                    .setChannelId("101")
                    .setContentTitle(context.getResources().getString(R.string.app_name));

        }else {
            mBuilder = new NotificationCompat.Builder(context)
                    .setLargeIcon(icon)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(context.getResources().getString(R.string.app_name));

        }
        mBuilder.setContentIntent(alarmAction);
        // The content text is a fixed string here, unlike the string resource used by
        // AlarmBroadcastReceiver for the same channel and id.
        mBuilder.setContentText("Cleaner Test Notification");
        mBuilder.setAutoCancel(true);

        // A new Calendar reads the time at posting, independent of the calendar used for
        // scheduling in onReceive.
        Calendar calendar = Calendar.getInstance();
        // The notification posts from 21:00 on, so a late alarm delivery still shows it; the
        // date change at midnight does not.
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 21){
            mNotifyMgr.notify(notificationId, mBuilder.build());
        }

    }
}
