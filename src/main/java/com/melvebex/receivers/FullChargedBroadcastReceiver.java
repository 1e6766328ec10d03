/*
 * Handles battery broadcasts by posting a notification with its own sound, asking the user to
 * remove the charger, when the device is plugged in and the charge reads 100 percent. The plug
 * state comes from isPluggedIn, which reads the current sticky ACTION_BATTERY_CHANGED intent
 * rather than the received intent. Tapping the notification opens DashboardActivity. Because it
 * posts under id 1, each qualifying battery broadcast replaces the previous notification rather
 * than adding another.
 */
package com.melvebex.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melvebex.melvebex12gb.DashboardActivity;
import com.melvebex12gb.R;

public class FullChargedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        BatteryManager mBatteryManager =
                (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Only AC, USB and wireless count as charging; any other plug value skips the
        // notification.
        boolean isCharging = isPluggedIn(context);

        if (isCharging)
        {
            // Capacity is a percentage, and only exactly 100 posts the notification; at 99 nothing
            // happens.
            int mBatteryLevel = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (mBatteryLevel==100){
                showFullChargedNotification(context);
            }
        }
    }

    public static boolean isPluggedIn(Context context)
    {
        // Registering with a null receiver registers nothing and just returns the last sticky
        // battery intent.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The default -1 covers a missing extra; like 0 (on battery) it matches none of the three
        // plug types, so the result is false.
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return (plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);
    }

    public void showFullChargedNotification(Context context)
    {
        String notiChannelName = context.getResources().getString(R.string.app_name);
        Intent intentAction = new Intent(context, DashboardActivity.class);
        intentAction.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Request code 10 keeps this PendingIntent apart from the request code 0 ones that the
        // alarm receivers build for the same DashboardActivity intent, so FLAG_UPDATE_CURRENT here
        // leaves theirs untouched.
        int ALARM_ACTION_ID = 10;
        // Id 1 is also used by the cleaner notifications, so this notification replaces theirs and
        // theirs replace it.
        int notificationId = 1;
        NotificationCompat.Builder mBuilder;
        PendingIntent alarmAction =
                PendingIntent.getActivity(context, ALARM_ACTION_ID, intentAction,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The sound resource is referenced by its raw id in the URI.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.full_charged);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The separate channel "1111" is needed because the custom sound belongs to the
            // channel, and channel "101" is created without it.
            String CHANNEL_ID = "1111";
            NotificationChannel mChannel;
            mChannel = new NotificationChannel(CHANNEL_ID, notiChannelName, NotificationManager.IMPORTANCE_HIGH);
            // The sound is set before createNotificationChannel; a channel's settings are fixed
            // once it exists.
            mChannel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            mNotifyMgr.createNotificationChannel(mChannel);

            mBuilder = new NotificationCompat.Builder(context)
                    .setLargeIcon(icon)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLights(Color.RED, 300,300)
                    .setChannelId(CHANNEL_ID)
                    .setContentTitle(context.getResources().getString(R.string.app_name));
        } else {
            mBuilder = new NotificationCompat.Builder(context)
                    .setLargeIcon(icon)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(context.getResources().getString(R.string.app_name));

        }

        // On versions before O the sound comes from the builder; on O and later the channel's
        // sound applies.
        mBuilder.setSound(soundUri);

        mBuilder.setContentIntent(alarmAction);
        mBuilder.setContentText(context.getString(R.string.battery_full_charged_please_remove_charger));
        mBuilder.setAutoCancel(true);
        mNotifyMgr.notify(notificationId, mBuilder.build());

    }
}
