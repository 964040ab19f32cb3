/*
 * One shared event, made lazily under the class lock; ClientStorage.onSignedIn emits it with an
 * empty data map.
 */
package com.ixlera.sdk.core.session.events;

/**
 * The client signed in.
 */
public class ClientSignedInEvent extends SessionEvent {

    private static ClientSignedInEvent instance;

    public static synchronized ClientSignedInEvent getInstance() {
        if (instance == null) {
            instance = new ClientSignedInEvent();
        }
        return instance;
    }
}
