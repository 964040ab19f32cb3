/*
 * Wraps android.util.Log under the single tag "GemiusSDK". Verbose and debug lines depend on
 * Config.isLoggingEnabled at the moment of the call; warnings and errors are never filtered. The
 * "tag" argument of the overloads is only a prefix of the message, never a Log tag.
 */
package com.gemius.sdk.internal.log;

import android.util.Log;

import com.gemius.sdk.Config;

/**
 * The Gemius SDK's own log, written when Config.setLoggingEnabled is on (warnings and errors
 * always).
 */
public final class SDKLog {

    private static final String TAG = "GemiusSDK";

    private SDKLog() {
    }

    public static void v(String message) {
        if (Config.isLoggingEnabled()) Log.v(TAG, message);
    }

    public static void d(String message) {
        if (Config.isLoggingEnabled()) Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        // Nothing separates tag and message here, so d("Queue", "empty") logs "Queueempty", while
        // the e overloads put ": " between them.
        if (Config.isLoggingEnabled()) Log.d(TAG, tag + message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        // Also joins tag and message with no separator.
        Log.w(TAG, tag + message, throwable);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void e(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(TAG, tag + ": " + message, throwable);
    }
}
