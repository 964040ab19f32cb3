package com.ixlera.sdk.event.queue;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.EventService;
import com.ixlera.sdk.event.storage.QueuedEvent;

import java.util.List;

/**
 * The persistent queue of events waiting to be sent.
 */
public interface EventQueue {

    /** False when the event was not stored (a duplicate or a failed insert). */
    boolean add(Event event);

    long count();

    List<QueuedEvent> loadBatch(int batchSize);

    void remove(QueuedEvent queuedEvent);

    void removeAll(List<QueuedEvent> eventsToRemove);

    void clear();

    /** Asks EventService to send what is queued now. */
    default void flush() {
        EventService.requestFlush(Ixlera.getApplicationContext());
    }
}
