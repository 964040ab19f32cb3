package com.gemius.sdk;

/**
 * Process-wide Gemius SDK options: the application name and version sent with every hit, SDK
 * logging, and whether the user may be tracked.
 */
public final class Config {

    private static String appName;
    private static String appVersion;
    private static boolean loggingEnabled;
    private static boolean userTrackingEnabled = true;

    private Config() {
    }

    public static synchronized void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static synchronized String getAppName() {
        return appName;
    }

    public static synchronized String getAppVersion() {
        return appVersion;
    }

    public static synchronized void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static synchronized boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static synchronized void setUserTrackingEnabled(boolean enabled) {
        userTrackingEnabled = enabled;
    }

    public static synchronized boolean isUserTrackingEnabled() {
        return userTrackingEnabled;
    }
}
