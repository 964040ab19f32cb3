package com.ixlera.sdk.core.session.events;

/**
 * The client should be signed out on the server too; its data holds the client identifier under
 * KEY.
 */
public class SignOutRemoteEvent extends SessionEvent {

    public static final String KEY = "identifier";

    private static SignOutRemoteEvent instance;

    public static synchronized SignOutRemoteEvent getInstance() {
        if (instance == null) {
            instance = new SignOutRemoteEvent();
        }
        return instance;
    }
}
