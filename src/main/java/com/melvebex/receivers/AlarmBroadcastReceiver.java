/*
 * On every broadcast it receives, ignoring the intent, showCleanNotification posts a notification
 * titled with the app name that opens DashboardActivity when tapped. On Android O and later it
 * first creates channel "101" at high importance; on older versions high priority takes that role.
 * The notification is posted under id 1, the same id and channel that
 * CleanerAlarmBroadcastReceiver uses, so a post from either replaces the one already shown.
 */
package com.melvebex.receivers;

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

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        showCleanNotification(context);
    }

    public void showCleanNotification(Context context) {
        String notiChannelName = context.getResources().getString(R.string.app_name);
        // This is the intent of PendingIntent
        Intent intentAction = new Intent(context, DashboardActivity.class);
        intentAction.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Request code 0 together with the DashboardActivity intent identifies the PendingIntent,
        // so FLAG_UPDATE_CURRENT reuses a matching existing one rather than creating a second.
        int ALARM_ACTION_ID = 0;
        int notificationId = 1;
        NotificationCompat.Builder mBuilder;
        PendingIntent alarmAction =
                PendingIntent.getActivity(context, ALARM_ACTION_ID, intentAction,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling createNotificationChannel on every post is harmless, since an existing
            // channel with the same id keeps its settings and is not duplicated.
            NotificationChannel notificationChannel = new NotificationChannel("101", notiChannelName, NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(notificationChannel);

         mBuilder = new NotificationCompat.Builder(context)
                 .setLargeIcon(icon)
                 .setSmallIcon(R.mipmap.ic_launcher)
                 .setLights(Color.RED, 300,300)
               .setChannelId("101")
                    .setContentTitle(context.getResources().getString(R.string.app_name));

        }else {
            // Before O there are no channels, so high priority is what makes the notification
            // prominent.
            mBuilder = new NotificationCompat.Builder(context)
                    .setLargeIcon(icon)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(context.getResources().getString(R.string.app_name));

        }
        mBuilder.setContentIntent(alarmAction);
        mBuilder.setContentText(context.getString(R.string.clear_device_ram_and_make_it_fast));
        // Auto-cancel removes the notification once the user taps it and the content intent runs.
        mBuilder.setAutoCancel(true);
        mNotifyMgr.notify(notificationId, mBuilder.build());
    }
}
