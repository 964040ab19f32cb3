/*
 * Request body built once per Facebook login call; the token and client identity are required
 * final fields, while agreements and attributes are optional and set only when given.
 */
package com.ixlera.sdk.core.net.auth.request;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

/**
 * Body for both Facebook login endpoints. The SerializedName names are the JSON keys, so renaming a field in
 * Java does not change what is sent.
 */
public final class FacebookLoginRequest {

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("apiKey")
    private final String apiKey;

    @SerializedName("facebookToken")
    private final String facebookToken;

    @SerializedName("agreements")
    private Agreements agreements;

    /**
     * Stores the map returned by Attributes.getProperties rather than the Attributes wrapper, so
     * the JSON carries a flat string-to-string object.
     */
    @SerializedName("attributes")
    private HashMap<String, String> attributes;

    /**
     * A null agreements or attributes argument leaves the matching field null.
     */
    public FacebookLoginRequest(final String facebookToken, final String apiKey, final String uuid, final String deviceId, final Agreements agreements,
                                final Attributes attributes) {
        this.facebookToken = facebookToken;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        if (agreements != null) {
            this.agreements = agreements;
        }
        if (attributes != null) {
            this.attributes = attributes.getProperties();
        }
    }
}
