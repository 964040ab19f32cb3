package com.ixlera.sdk.event.storage;

import com.ixlera.sdk.event.Event;

/**
 * An event as stored in the queue, with its row id.
 */
public class QueuedEvent {

    private final long id;
    private final Event event;

    public QueuedEvent(long id, Event event) {
        this.id = id;
        this.event = event;
    }

    public long getId() {
        return id;
    }

    public Event getEvent() {
        return event;
    }
}
