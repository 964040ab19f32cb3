/*
 * JSON body for the token refresh POST, sending only the API key under apiKey.
 */
package com.ixlera.sdk.core.net.auth.request;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {

    @SerializedName("apiKey")
    private final String apiKey;

    public RefreshTokenRequest(final String apiKey) {
        this.apiKey = apiKey;
    }
}
