/*
 * Adapts a string-set storage into a list storage, turning each element into JSON and back with
 * the given Gson and element type. Because a set holds the strings, reading yields the elements in
 * no fixed order.
 */
package com.gemius.sdk.internal.storage;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps a list of values as a set of their JSON strings (so the stored order is lost).
 */
public final class GsonSerializingSetStorage<T> implements Storage<List<T>> {

    private final Gson gson;
    private final Class<T> type;
    private final Storage<Set<String>> storage;

    public GsonSerializingSetStorage(Gson gson, Class<T> type, Storage<Set<String>> storage) {
        this.gson = gson;
        this.type = type;
        this.storage = storage;
    }

    @Override
    public List<T> read() {
        Set<String> stored = storage.read();
        if (stored == null) return null;
        List<T> values = new ArrayList<>();
        for (String json : stored) {
            // A string that does not parse as type throws from fromJson, and the whole read fails
            // with it.
            values.add(gson.fromJson(json, type));
        }
        return values;
    }

    @Override
    public void write(List<T> values) {
        // Elements with identical JSON collapse into one entry, so three equal values write and
        // read back as one.
        Set<String> json = new HashSet<>();
        for (T value : values) {
            // Passing type makes Gson use adapters registered for that type, such as the BaseEvent
            // kind/data wrapper, even for a subclass instance.
            json.add(gson.toJson(value, type));
        }
        storage.write(json);
    }
}
