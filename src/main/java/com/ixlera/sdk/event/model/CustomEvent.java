package com.ixlera.sdk.event.model;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * An event the host app names itself: its action is the name, its label the description.
 */
public class CustomEvent extends Event {

    public CustomEvent(String name, String label, TrackerParams params) {
        super("custom", name, label, params);
    }
}
