package com.ixlera.sdk.core.session.events;

/**
 * The push token should be registered (again) for the current client.
 */
public class PushRegistrationEvent extends SessionEvent {

    private static PushRegistrationEvent instance;

    public static synchronized PushRegistrationEvent getInstance() {
        if (instance == null) {
            instance = new PushRegistrationEvent();
        }
        return instance;
    }
}
