package com.ixlera.sdk.core.session.reinit;

import com.ixlera.sdk.core.session.events.PushRegistrationEvent;

import java.util.HashMap;

/**
 * Starts the client's session for this run of the app: the push token is registered again, so
 * Ixlera has the current one for the current client.
 */
public class SessionHandler {

    public void start() {
        PushRegistrationEvent.getInstance().emit(new HashMap<>());
    }
}
