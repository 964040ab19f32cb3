package com.gemius.sdk.audience.internal;

import com.gemius.sdk.audience.BaseEvent;

import java.util.Comparator;

/**
 * A hit waiting in a queue, with when it was queued.
 */
public final class EnqueuedEvent {

    public final BaseEvent event;
    public final long createdTime;

    public EnqueuedEvent(BaseEvent event) {
        this.event = event;
        this.createdTime = System.currentTimeMillis();
    }

    /** Oldest first. */
    public static final class CreatedTimeOrder implements Comparator<EnqueuedEvent> {
        @Override
        public int compare(EnqueuedEvent a, EnqueuedEvent b) {
            return Long.compare(a.createdTime, b.createdTime);
        }
    }
}
