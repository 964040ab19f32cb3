/*
 * Creates one in-memory WalkthroughStore on first request and returns that same instance
 * afterwards. The store keeps walkthroughs, banners and pushes in three id-to-JSON maps, plus the
 * id of the last walkthrough put. Every method locks on the store, so that id and the walkthrough
 * map change together. Nothing is written to disk, so the content lasts only as long as the
 * process.
 */
package com.ixlera.sdk.injector.data.store;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives the one WalkthroughStore of the process, kept in memory: what it holds belongs to the
 * current client and goes with a reset.
 */
public class WalkthroughStoreFactory {

    private static WalkthroughStore instance;

    /**
     * Locked on the class so that two first callers cannot build two stores.
     */
    public static synchronized WalkthroughStore getInstance() {
        if (instance == null) {
            instance = new MemoryStore();
        }
        return instance;
    }

    private static class MemoryStore implements WalkthroughStore {
        private final Map<String, String> walkthroughs = new LinkedHashMap<>();
        private final Map<String, String> banners = new LinkedHashMap<>();
        private final Map<String, String> pushes = new LinkedHashMap<>();
        private String latestWalkthroughId;

        @Override
        public synchronized void putWalkthrough(String id, String json) {
            walkthroughs.put(id, json);
            latestWalkthroughId = id;
        }

        @Override
        public synchronized String getLatestWalkthroughId() {
            return latestWalkthroughId;
        }

        @Override
        public synchronized void putBanner(String id, String json) {
            banners.put(id, json);
        }

        @Override
        public synchronized void putPush(String id, String json) {
            pushes.put(id, json);
        }

        @Override
        public synchronized void clearWalkthroughs() {
            walkthroughs.clear();
            // Reset together with the map, so the latest id never names an entry that was removed.
            latestWalkthroughId = null;
        }

        @Override
        public synchronized void clearBanners() {
            banners.clear();
        }

        @Override
        public synchronized void clearPushes() {
            pushes.clear();
        }
    }
}
