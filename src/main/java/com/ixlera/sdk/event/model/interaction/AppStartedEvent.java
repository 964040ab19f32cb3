package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * Sent when the app starts (or the SDK is reinitialised); EventService sends it on its own
 * through the application-started API.
 */
public class AppStartedEvent extends Event {

    public AppStartedEvent(String label, TrackerParams params) {
        super("application-started", label, params);
    }
}
