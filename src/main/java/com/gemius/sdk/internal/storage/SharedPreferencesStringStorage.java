/*
 * Stores one string under a single key of the given SharedPreferences, and a missing key reads as
 * null. Writes go through apply, so memory changes at once and the disk later.
 */
package com.gemius.sdk.internal.storage;

import android.content.SharedPreferences;

public final class SharedPreferencesStringStorage implements Storage<String> {

    private final SharedPreferences preferences;
    private final String key;

    public SharedPreferencesStringStorage(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public String read() {
        return preferences.getString(key, null);
    }

    @Override
    public void write(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
