package com.ixlera.sdk.core.net.auth.request;

import kf.b_2;

/**
 * Body for refreshToken; the api key is its only field.
 */
public class RefreshTokenRequest {

    @b_2("apiKey")
    private final String apiKey;

    public RefreshTokenRequest(final String apiKey) {
        this.apiKey = apiKey;
    }
}
