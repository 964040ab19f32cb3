package com.ixlera.sdk.core.utils;

import com.ixlera.sdk.core.auth.SdkSettings;

/**
 * About the SDK itself.
 */
public class SdkInfo {

    public static class Stored {
        /** The SDK version that ran before this one, as SdkInitializer stored it. */
        public static final String lastVersion = SdkSettings.getInstance().getPreviousVersionName();
    }
}
