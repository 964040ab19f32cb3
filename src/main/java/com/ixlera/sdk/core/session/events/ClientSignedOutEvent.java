package com.ixlera.sdk.core.session.events;

/**
 * The client session ended; its data holds the ClientSessionEndReason under REASON_KEY.
 */
public class ClientSignedOutEvent extends SessionEvent {

    public static final String REASON_KEY = "reason";

    private static ClientSignedOutEvent instance;

    public static synchronized ClientSignedOutEvent getInstance() {
        if (instance == null) {
            instance = new ClientSignedOutEvent();
        }
        return instance;
    }
}
