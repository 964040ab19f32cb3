/*
 * Adapts a string storage into a typed one by converting the value to JSON on write and parsing it
 * back on read.
 */
package com.gemius.sdk.internal.storage;

import com.google.gson.Gson;

/**
 * Keeps a value as its JSON in a string storage.
 */
public final class GsonSerializingStorage<T> implements Storage<T> {

    private final Gson gson;
    private final Class<T> type;
    private final Storage<String> storage;

    public GsonSerializingStorage(Gson gson, Class<T> type, Storage<String> storage) {
        this.gson = gson;
        this.type = type;
        this.storage = storage;
    }

    @Override
    public T read() {
        String json = storage.read();
        // Nothing stored reads as null without parsing. A written null is stored as "null", which
        // also parses back to null.
        return json == null ? null : gson.fromJson(json, type);
    }

    @Override
    public void write(T value) {
        storage.write(gson.toJson(value, type));
    }
}
