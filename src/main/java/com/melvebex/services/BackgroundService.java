package com.melvebex.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.melvebex.receivers.FullChargedBroadcastReceiver;

/**
 * Registers a battery-status receiver for ACTION_BATTERY_CHANGED while the service runs.
 */
public class BackgroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new receiver is registered on every start command and never unregistered, so repeated
        // starts add duplicates.
        FullChargedBroadcastReceiver mReceiver = new FullChargedBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mReceiver, filter);

        // If the process is killed, the system restarts the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
