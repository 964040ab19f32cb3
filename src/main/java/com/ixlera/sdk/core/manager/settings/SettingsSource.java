/*
 * Keeps the settings listeners of one source and tells each of them which fields changed;
 * subclasses decide when notifyListeners is called and with what.
 */
package com.ixlera.sdk.core.manager.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Something whose settings listeners follow.
 */
public abstract class SettingsSource {

    private final List<SettingsListener> listeners = new ArrayList<>();

    public synchronized void addListener(SettingsListener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners are called on a copy taken under the lock, so one may add listeners while being
     * told without breaking the loop; those added join from the next notification.
     */
    protected void notifyListeners(HashMap<String, Object> changedFields) {
        List<SettingsListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (SettingsListener listener : current) {
            listener.onSettingsChanged(this, changedFields);
        }
    }
}
