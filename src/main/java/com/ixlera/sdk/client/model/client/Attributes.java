package com.ixlera.sdk.client.model.client;

import java.util.HashMap;

/**
 * Custom client attributes, sent as a string map.
 */
public class Attributes {

    private final HashMap<String, String> properties = new HashMap<>();

    public HashMap<String, String> getProperties() {
        return properties;
    }
}
