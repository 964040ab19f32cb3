package com.gemius.sdk.internal.utils;

import android.net.Uri;

public final class UriUtils {

    private UriUtils() {
    }

    /** Hits go over HTTPS only; a collector on this machine (a loopback address) is the exception. */
    public static void requireHttpsScheme(Uri uri) {
        String host = uri.getHost();
        boolean loopback = "127.0.0.1".equals(host) || "localhost".equals(host) || "::1".equals(host);
        if (!"https".equalsIgnoreCase(uri.getScheme()) && !loopback) {
            throw new IllegalArgumentException("Gemius URL must use https: " + uri);
        }
    }
}
