package com.ixlera.sdk.core.auth;

import com.ixlera.sdk.core.auth.prefs.BasePreferencesStore;

/**
 * What the SDK keeps about itself between runs: the version that last ran, the one before it and
 * the host application type.
 */
public class SdkSettings extends BasePreferencesStore {

    private static SdkSettings instance;

    public static synchronized SdkSettings getInstance() {
        if (instance == null) {
            instance = new SdkSettings();
        }
        return instance;
    }

    /** -1 when no version has been stored yet. */
    public int getVersionCode() {
        return preferences.getInt("sdk_version_code", -1);
    }

    public void setVersionCode(int versionCode) {
        preferences.edit().putInt("sdk_version_code", versionCode).apply();
    }

    public String getVersionName() {
        return preferences.getString("sdk_version_name", null);
    }

    public void setVersionName(String versionName) {
        preferences.edit().putString("sdk_version_name", versionName).apply();
    }

    /** The SDK version that ran before this one. */
    public String getPreviousVersionName() {
        return preferences.getString("sdk_previous_version_name", null);
    }

    public void setPreviousVersionName(String versionName) {
        preferences.edit().putString("sdk_previous_version_name", versionName).apply();
    }

    public void setHostType(String hostType) {
        preferences.edit().putString("sdk_host_type", hostType).apply();
    }
}
