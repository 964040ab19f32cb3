/*
 * Updates NetpanelEventManager's network flag on its main executor when connectivity changes, and
 * starts a send run when the network comes back and no run is scheduled.
 */
package com.gemius.sdk.audience.internal;

import android.content.Context;

import com.gemius.sdk.internal.utils.Utils;
import com.gemius.sdk.internal.utils.network.NetworkChangeListener;

/**
 * Internal use only!
 */
public final class NetpanelNetworkListener implements NetworkChangeListener {

    public final NetpanelEventManager manager;

    public final Context context;

    public NetpanelNetworkListener(NetpanelEventManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onNetworkAvailabilityChanged() {
        manager.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean available = Utils.isNetworkAvailable(context);
                if (!manager.networkAvailable && available) {
                    // The flag is set before scheduleSend so that the new run's network check does
                    // not abort it at once.
                    manager.networkAvailable = true;
                    if (!manager.scheduled) {
                        manager.scheduleSend(context);
                    }
                }
                // On a loss of network, this false value makes the running loop abort at its next
                // check.
                manager.networkAvailable = available;
            }
        });
    }
}
