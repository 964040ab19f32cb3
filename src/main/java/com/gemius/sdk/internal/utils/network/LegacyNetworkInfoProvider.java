/*
 * Calls its listener for every connectivity broadcast received after enable. The call carries no
 * state, so the listener must check the network itself.
 */
package com.gemius.sdk.internal.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Follows the network through the connectivity broadcast (before Android 7).
 */
public final class LegacyNetworkInfoProvider implements NetworkInfoProvider {

    private NetworkChangeListener listener;

    @Override
    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void enable(Context context) {
        // Each enable registers another receiver on the given context, and none is unregistered
        // here. Two enable calls therefore give two notifications per change.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The listener is read when a broadcast arrives, so setListener works before or
                // after enable.
                if (listener != null) listener.onNetworkAvailabilityChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
