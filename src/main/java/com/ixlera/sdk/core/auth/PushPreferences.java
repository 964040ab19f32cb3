package com.ixlera.sdk.core.auth;

import com.ixlera.sdk.core.auth.prefs.BasePreferencesStore;

/**
 * Whether a push registration failed and must be asked for again on the next start.
 */
public class PushPreferences extends BasePreferencesStore {

    private static PushPreferences instance;

    public static synchronized PushPreferences getInstance() {
        if (instance == null) {
            instance = new PushPreferences();
        }
        return instance;
    }

    public boolean isPushRegistrationRequired() {
        return preferences.getBoolean("push_registration_required", false);
    }

    public void setPushRegistrationRequired(boolean required) {
        preferences.edit().putBoolean("push_registration_required", required).apply();
    }
}
