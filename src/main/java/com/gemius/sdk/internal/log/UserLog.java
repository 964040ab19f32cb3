package com.gemius.sdk.internal.log;

import android.util.Log;

import com.gemius.sdk.Config;

/**
 * What the Gemius SDK tells the app's developer, when Config.setLoggingEnabled is on.
 */
public final class UserLog {

    private static final String TAG = "Gemius";

    private UserLog() {
    }

    public static void d(String message) {
        if (Config.isLoggingEnabled()) Log.d(TAG, message);
    }

    public static void i(String message) {
        if (Config.isLoggingEnabled()) Log.i(TAG, message);
    }
}
