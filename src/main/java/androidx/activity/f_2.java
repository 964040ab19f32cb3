/*
 * Static helpers: a guard that rejects any non-null object, a warning logger that builds its
 * message from text and a number, and a lookup that returns a one-element service provider list.
 */
package androidx.activity;

import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import platform.PlatformServiceProvider;

import services.ServiceProvider;

public final class f_2 {
    /**
     * Only null passes; any non-null argument throws ClassCastException.
     */
    public static void c(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * capacity only presizes the builder and fullStack is the log tag; for example, str "x=" and
     * value 5 log "x=5".
     */
    public static void b(int capacity, String str, int value, String fullStack) {
        Log.w(fullStack, new StringBuilder(capacity).append(str).append(value).toString());
    }

    // Returns the fixed list of service providers
    public static Iterator a() {
        // Any failure while building the provider is rethrown as ServiceConfigurationError, with
        // the original throwable as its cause.
        try {
            return Arrays.asList(new ServiceProvider[]{new PlatformServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void d(Object obj, int first, int second, int third) {
        throw null;
    }
}
