/*
 * Keeps the difference between the server and device clocks so device timestamps can be shifted
 * onto server time. syncServerTime fetches the server time through HttpClient and stores the
 * offset, and adjustToServerTime adds it. A static flag disables adjustment for every instance.
 */
package com.ixlera.sdk.core.startup;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.net.auth.response.ServerTimeResponse;
import com.ixlera.sdk.core.net.service.client.ApiClientFactory;
import com.ixlera.sdk.core.net.service.client.HttpClient;
import com.ixlera.sdk.core.utils.ContextLogger;

import java.util.Date;

public class ServerTimeSync {

    private static ServerTimeSync instance;
    private static boolean syncDisabled;

    public static ServerTimeSync getInstance() {
        if (instance == null) {
            instance = new ServerTimeSync();
        }
        return instance;
    }

    private long serverTimeOffset;
    private boolean synced = false;
    private final HttpClient apiClient;

    public ServerTimeSync() {
        this.apiClient = ApiClientFactory.getClient();
    }

    /**
     * Returns null rather than the input when backend sync isn't required by the settings, sync is
     * disabled or the date is the epoch. Before any successful sync the offset is zero.
     */
    public Date adjustToServerTime(Date value) {
        if (Ixlera.settings.tracker.isBackendTimeSyncRequired && !syncDisabled
                && !value.equals(new Date(0))) {
            return new Date(value.getTime() + serverTimeOffset);
        }
        return null;
    }

    public void syncServerTime() {
        try {
            // blockingFirst holds the calling thread until the first response arrives; on any
            // failure the offset and synced keep their earlier values.
            ServerTimeResponse response = apiClient.fetchServerTime().blockingFirst();
            updateOffset(response.getServerTime());
        } catch (Exception e) {
            e.printStackTrace();
            ContextLogger.logWithSource(this, "Failed to get server time: " + e.getMessage());
        }
    }

    public static void setSyncDisabled(boolean value) {
        ServerTimeSync.syncDisabled = value;
    }

    public boolean isSynced() {
        return synced;
    }

    // Offset between the server clock and the device clock
    private void updateOffset(Date serverTime) {
        // Example: a server reading of 10,000 ms while the device reads 9,000 gives 1,000, which
        // adjustToServerTime then adds.
        serverTimeOffset = serverTime.getTime() - System.currentTimeMillis();
        synced = true;
    }

}
