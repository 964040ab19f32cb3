package com.ixlera.sdk.core.reinit;

import com.ixlera.sdk.core.utils.Log2;

/**
 * Logs an uncaught exception and hands it on to the handler that was set before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log2.error("Uncaught exception in " + thread.getName() + ": " + throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
