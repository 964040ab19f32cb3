/*
 * Calls its listener when the default network becomes available or is lost, through a callback
 * registered on enable. No network details are passed on, so the listener rechecks connectivity
 * itself.
 */
package com.gemius.sdk.internal.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Follows the default network through ConnectivityManager's callback (Android 7 and later).
 */
public final class NetworkCallbackNetworkInfoProvider implements NetworkInfoProvider {

    private NetworkChangeListener listener;

    @Override
    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void enable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager nothing is registered, and the listener is never called.
        if (manager == null) return;
        // Needs API 24 or later. If a default network already exists, the system reports it
        // through onAvailable soon after registration.
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListener();
            }

            @Override
            public void onLost(Network network) {
                notifyListener();
            }
        });
    }

    private void notifyListener() {
        // The listener is read at each callback, so it may be set after enable, and a null
        // listener drops the change.
        if (listener != null) listener.onNetworkAvailabilityChanged();
    }
}
