/*
 * Passes network-availability changes to AudienceEventManager on its main executor. It refreshes
 * the manager's networkAvailable flag and starts a send only on a change from unavailable to
 * available, so repeated still-available callbacks cause no extra work.
 */
package com.gemius.sdk.audience.internal;

import android.content.Context;

import com.gemius.sdk.internal.utils.Utils;
import com.gemius.sdk.internal.utils.network.NetworkChangeListener;

/**
 * Internal use only!
 */
public final class AudienceNetworkListener implements NetworkChangeListener {

    public final AudienceEventManager manager;
    public final Context context;

    public AudienceNetworkListener(AudienceEventManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onNetworkAvailabilityChanged() {
        manager.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The old value is read before it is overwritten so that the change from
                // unavailable to available can be detected.
                boolean wasAvailable = manager.networkAvailable;
                manager.networkAvailable = Utils.isNetworkAvailable(context);
                if (manager.networkAvailable && !wasAvailable) {
                    manager.sendPendingIfNeeded(context);
                }
            }
        });
    }
}
