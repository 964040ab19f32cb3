package com.gemius.sdk.audience;

/**
 * Limits of the audience queue.
 */
public final class AudienceEventSettings {

    public static final AudienceEventSettings instance = new AudienceEventSettings();

    /** The oldest hits are dropped beyond this many. */
    public int maxQueueSize = 100;
    /** Hits older than this are not sent. */
    public long eventValiditySeconds = 24 * 3600;
}
