package com.ixlera.sdk.client.internal;

import com.ixlera.sdk.client.auth.ClientToken;

/**
 * The current client with its valid token, as calls made on its behalf receive it.
 */
public class ClientResult {

    private final String uuid;
    private final ClientToken token;

    public ClientResult(String uuid, ClientToken token) {
        this.uuid = uuid;
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public ClientToken getToken() {
        return token;
    }
}
