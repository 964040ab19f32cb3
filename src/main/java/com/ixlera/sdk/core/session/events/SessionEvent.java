package com.ixlera.sdk.core.session.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Something that happens to the client session; registered receivers are told each time it is
 * emitted.
 */
public abstract class SessionEvent {

    private final List<ExternalNavigator> receivers = new ArrayList<>();

    public synchronized void register(ExternalNavigator receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void emit(HashMap<String, Object> data) {
        List<ExternalNavigator> current;
        synchronized (this) {
            current = new ArrayList<>(receivers);
        }
        for (ExternalNavigator receiver : current) {
            receiver.onEvent(this, data);
        }
    }
}
