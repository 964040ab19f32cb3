/*
 * Holds event parameters in a map that the Builder and getParams never share: build and getParams
 * each hand over a new map, so the Builder can keep adding after build.
 */
package com.ixlera.sdk.event;

import java.util.HashMap;

/**
 * The parameters of an event, built with Builder.add.
 */
public class TrackerParams {

    private final HashMap<String, Object> params;

    private TrackerParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public HashMap<String, Object> getParams() {
        return new HashMap<>(params);
    }

    public static class Builder {
        private final HashMap<String, Object> params = new HashMap<>();

        public Builder add(String key, Object value) {
            // A repeated key replaces the earlier value.
            params.put(key, value);
            return this;
        }

        public TrackerParams build() {
            return new TrackerParams(new HashMap<>(params));
        }
    }
}
