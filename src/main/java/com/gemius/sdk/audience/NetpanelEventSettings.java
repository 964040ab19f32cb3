/*
 * One shared, mutable instance holds a cap of 100 hits and a one-day (86400 seconds) validity.
 */
package com.gemius.sdk.audience;

/**
 * Limits of the Netpanel queue.
 */
public final class NetpanelEventSettings {

    public static final NetpanelEventSettings instance = new NetpanelEventSettings();

    public int maxQueueSize = 100;
    public int eventValiditySeconds = 24 * 3600;
}
