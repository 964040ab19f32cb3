/*
 * Decorates another ThreadFactory by renaming each thread it makes. Numbers start at 1 and rise in
 * creation order for each factory instance.
 */
package com.gemius.sdk.internal.utils.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads another factory makes ("name-1", "name-2", ...).
 */
public final class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final ThreadFactory delegate;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name, ThreadFactory delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        // incrementAndGet keeps numbers unique even when threads are created concurrently.
        thread.setName(name + "-" + count.incrementAndGet());
        return thread;
    }
}
