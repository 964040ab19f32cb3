/*
 * Sends SDK log lines to Android's log under one tag; debugMode starts false, so verbose and info
 * lines appear only after setDebugMode(true), while error lines are written regardless.
 */
package com.ixlera.sdk.core.utils;

import android.util.Log;

/**
 * The SDK's log: written only in debug mode (Builder.ixleraDebugMode), errors always.
 */
public class Log2 {

    private static final String TAG = "Ixlera";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void verbose(String message) {
        if (debugMode) Log.v(TAG, message);
    }

    public static void info(String message) {
        if (debugMode) Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
