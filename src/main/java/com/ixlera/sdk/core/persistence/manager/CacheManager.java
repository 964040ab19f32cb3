package com.ixlera.sdk.core.persistence.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The last fetched object of each kind (e.g. the account information), kept in memory.
 */
public class CacheManager {

    private static CacheManager instance;
    private final Map<Class<?>, Object> cache = new HashMap<>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void save(Object value) {
        cache.put(value.getClass(), value);
    }

    public synchronized void clear(Class<?> type) {
        cache.remove(type);
    }
}
