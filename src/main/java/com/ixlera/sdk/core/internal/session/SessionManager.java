package com.ixlera.sdk.core.internal.session;

/**
 * When the SDK's current session began; reset begins a new one (after a reinitialisation).
 */
public class SessionManager {

    private static SessionManager instance;
    private long sessionStart = System.currentTimeMillis();

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public synchronized void reset() {
        sessionStart = System.currentTimeMillis();
    }
}
