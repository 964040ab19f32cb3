/*
 * Wraps another list storage and sorts each list read from it with the given comparator; writes
 * pass through unchanged. Over a set-based storage this restores an order the set loses, for
 * example oldest first with EnqueuedEvent.CreatedTimeOrder.
 */
package com.gemius.sdk.internal.storage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Gives the stored list back in a fixed order.
 */
public final class SortingStorage<T> implements Storage<List<T>> {

    private final Comparator<T> order;
    private final Storage<List<T>> storage;

    public SortingStorage(Comparator<T> order, Storage<List<T>> storage) {
        this.order = order;
        this.storage = storage;
    }

    @Override
    public List<T> read() {
        List<T> stored = storage.read();
        if (stored == null) return null;
        // Sorts a copy, so the list returned by the wrapped storage is never reordered.
        List<T> sorted = new ArrayList<>(stored);
        sorted.sort(order);
        return sorted;
    }

    @Override
    public void write(List<T> value) {
        storage.write(value);
    }
}
