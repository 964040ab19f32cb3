package com.ixlera.sdk.core.utils;

/**
 * Log2 lines that name where they come from: the calling object's class or a given tag.
 */
public class ContextLogger {

    public static void debug(Object source, String message) {
        Log2.verbose(name(source) + ": " + message);
    }

    public static void error(Object source, String message) {
        Log2.error(name(source) + ": " + message);
    }

    public static void logWithTag(String tag, String message) {
        Log2.info(tag + ": " + message);
    }

    public static void logWithSource(Object source, String message) {
        Log2.info(name(source) + ": " + message);
    }

    private static String name(Object source) {
        return source instanceof String ? (String) source : source.getClass().getSimpleName();
    }
}
