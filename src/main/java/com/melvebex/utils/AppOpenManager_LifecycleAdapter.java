/*
 * Dispatches lifecycle events to an AppOpenManager, calling its onStart for ON_START and doing
 * nothing for any other event.
 */
package com.melvebex.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.manager = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The pass with onAny set calls nothing, so manager.onStart runs only from the ON_START
        // pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always runs; with one, approveCall decides whether onStart
            // runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                manager.onStart();
            }
            return;
        }
    }
}
