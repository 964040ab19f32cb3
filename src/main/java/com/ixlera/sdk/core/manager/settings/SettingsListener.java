package com.ixlera.sdk.core.manager.settings;

import java.util.HashMap;

/**
 * Told which fields of a settings source changed, with their new values.
 */
public interface SettingsListener {

    void onSettingsChanged(SettingsSource source, HashMap<String, Object> changedFields);
}
