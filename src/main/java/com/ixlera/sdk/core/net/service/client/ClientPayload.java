/*
 * Mutable holder for the public-key text and the login token that ClientApiImpl fills; each setter
 * returns this, so it can end a map step.
 */
package com.ixlera.sdk.core.net.service.client;

public class ClientPayload {

    private String name;

    private String key;

    public ClientPayload setName(String name) {
        this.name = name;
        return this;
    }

    public ClientPayload setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
