/* Stand-in for Google Cast (play-services-cast-framework), which is not served: no Cast device is ever found. */
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

/** Keeps the registered session listeners; no session ever starts, so none is called. */
public class SessionManager {
    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    /** The listeners registered now. */
    public List<SessionManagerListener<?>> getListeners() {
        return new ArrayList<>(listeners);
    }

    public CastSession getCurrentCastSession() {
        return null;
    }

    public Session getCurrentSession() {
        return null;
    }

    public void endCurrentSession(boolean stopCasting) {
    }
}
