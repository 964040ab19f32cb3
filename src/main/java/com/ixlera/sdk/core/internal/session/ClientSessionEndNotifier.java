/*
 * Turns a session-end reason into a ClientSignedOutEvent emission, so that event's receivers learn
 * why the session ended; ClientStorage.endSession calls it after dropping the token and sign-in.
 */
package com.ixlera.sdk.core.internal.session;

import com.ixlera.sdk.core.session.events.ClientSignedOutEvent;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;

import java.util.HashMap;

/**
 * Tells the SDK that the client session ended, and why.
 */
public class ClientSessionEndNotifier {

    private static ClientSessionEndNotifier instance;

    public static synchronized ClientSessionEndNotifier getInstance() {
        if (instance == null) {
            instance = new ClientSessionEndNotifier();
        }
        return instance;
    }

    /**
     * The enum itself, not its name, goes under REASON_KEY, in a new map on each call.
     */
    public void notifySessionEnd(ClientSessionEndReason reason) {
        HashMap<String, Object> data = new HashMap<>();
        data.put(ClientSignedOutEvent.REASON_KEY, reason);
        ClientSignedOutEvent.getInstance().emit(data);
    }
}
