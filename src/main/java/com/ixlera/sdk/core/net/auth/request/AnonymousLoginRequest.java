/*
 * Immutable JSON body for anonymous login, carrying the API key, client uuid and device id under
 * the keys given by each SerializedName.
 */
package com.ixlera.sdk.core.net.auth.request;

import com.google.gson.annotations.SerializedName;

public final class AnonymousLoginRequest {

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("apiKey")
    private final String apiKey;

    public AnonymousLoginRequest(final String apiKey, final String uuid, final String deviceId) {
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
