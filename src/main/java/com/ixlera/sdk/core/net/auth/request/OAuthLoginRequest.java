/*
 * Request body for OAuth login: the access token and client identity are always set, and customId,
 * agreements and attributes are copied only when non-null, otherwise left null.
 */
package com.ixlera.sdk.core.net.auth.request;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

/**
 * Body for both OAuth login endpoints. The SerializedName names are the JSON keys the server reads.
 */
public final class OAuthLoginRequest {

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("apiKey")
    private final String apiKey;

    /**
     * Carries the first constructor argument under the key accessToken.
     */
    @SerializedName("accessToken")
    private final String accessToken;

    @SerializedName("customId")
    private String customId;

    @SerializedName("agreements")
    private Agreements agreements;

    /**
     * Filled from Attributes.getProperties, so only the flat string map reaches the JSON.
     */
    @SerializedName("attributes")
    private HashMap<String, String> attributes;

    /**
     * Argument order is token, apiKey, uuid, deviceId, then the optional customId, agreements and
     * attributes.
     */
    public OAuthLoginRequest(final String accessToken, final String apiKey, final String uuid, final String deviceId, final String customId,
                             final Agreements agreements, final Attributes attributes) {
        this.accessToken = accessToken;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        if (customId != null) {
            this.customId = customId;
        }
        if (agreements != null) {
            this.agreements = agreements;
        }
        if (attributes != null) {
            this.attributes = attributes.getProperties();
        }
    }
}
