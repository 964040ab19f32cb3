package com.ixlera.sdk.core.manager.settings;

import java.util.HashMap;

/**
 * The state of this app session; listeners are told once the application-started event has been
 * sent.
 */
public class SessionRegistry extends SettingsSource {

    private static SessionRegistry instance;

    public static synchronized SessionRegistry getInstance() {
        if (instance == null) {
            instance = new SessionRegistry();
        }
        return instance;
    }

    public void onApplicationStartedSent() {
        HashMap<String, Object> changed = new HashMap<>();
        changed.put("application_started_sent", true);
        notifyListeners(changed);
    }
}
