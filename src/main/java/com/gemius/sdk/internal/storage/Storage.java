package com.gemius.sdk.internal.storage;

/**
 * Keeps one value between runs.
 */
public interface Storage<T> {

    /** Null when nothing is stored. */
    T read();

    void write(T value);
}
