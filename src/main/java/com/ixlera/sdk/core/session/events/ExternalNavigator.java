package com.ixlera.sdk.core.session.events;

import java.util.HashMap;

/**
 * Receives the session events it registered for, with their data.
 */
public interface ExternalNavigator {

    void onEvent(SessionEvent event, HashMap<String, Object> data);
}
