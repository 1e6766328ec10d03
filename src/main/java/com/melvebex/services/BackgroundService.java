/*
 * Keeps a FullChargedBroadcastReceiver registered for ACTION_BATTERY_CHANGED while the service
 * runs, since that broadcast reaches only receivers registered at runtime. The null check stops
 * repeated start commands from registering it twice.
 */
package com.melvebex.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.melvebex.receivers.FullChargedBroadcastReceiver;

public class BackgroundService extends Service {

    public FullChargedBroadcastReceiver mReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One receiver is registered on the first start command and unregistered in onDestroy.
        if (mReceiver == null) {
            mReceiver = new FullChargedBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(mReceiver, filter);
        }

        // If the system kills the service, it restarts it and redelivers the last start intent,
        // which registers the receiver again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start commands.
        return null;
    }
}
