package com.ixlera.sdk.core.types.enums;

/**
 * How much automatic tracking records: SIMPLE only the events, FINE also the view details.
 */
public enum TrackMode {
    SIMPLE,
    FINE
}
