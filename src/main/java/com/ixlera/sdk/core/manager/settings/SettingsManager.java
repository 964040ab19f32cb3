package com.ixlera.sdk.core.manager.settings;

import com.ixlera.sdk.core.Ixlera;

import java.util.HashMap;

/**
 * The SDK's general settings. A new listener is told their current state at once
 * ("general_settings_enabled": whether the SDK is enabled).
 */
public class SettingsManager extends SettingsSource {

    private static SettingsManager instance;

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    @Override
    public synchronized void addListener(SettingsListener listener) {
        super.addListener(listener);
        HashMap<String, Object> current = new HashMap<>();
        current.put("general_settings_enabled", Ixlera.settings.sdk.isSDKEnabled());
        listener.onSettingsChanged(this, current);
    }
}
