package com.ixlera.sdk.client.model;

/**
 * Who vouches for the client's identity: Ixlera itself (email and password) or another provider
 * whose token the client brings.
 */
public enum ClientIdentityProvider {
    IXLERA("IXLERA"),
    OAUTH("OAUTH"),
    FACEBOOK("FACEBOOK"),
    GOOGLE("GOOGLE");

    private final String provider;

    ClientIdentityProvider(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
