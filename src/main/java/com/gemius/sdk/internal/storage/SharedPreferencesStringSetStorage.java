/*
 * Stores one string set under a single key of the given SharedPreferences and copies the set on
 * both read and write, so callers never share the instance the preferences hold.
 */
package com.gemius.sdk.internal.storage;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class SharedPreferencesStringSetStorage implements Storage<Set<String>> {

    private final SharedPreferences preferences;
    private final String key;

    public SharedPreferencesStringSetStorage(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public Set<String> read() {
        Set<String> stored = preferences.getStringSet(key, null);
        // A copy, because the set that getStringSet returns must not be modified.
        return stored == null ? null : new HashSet<>(stored);
    }

    @Override
    public void write(Set<String> value) {
        // apply updates memory at once and saves to disk in the background.
        preferences.edit().putStringSet(key, new HashSet<>(value)).apply();
    }
}
