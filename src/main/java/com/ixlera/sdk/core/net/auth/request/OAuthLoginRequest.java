package com.ixlera.sdk.core.net.auth.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import kf.b_2;

/**
 * Body for both OAuth login endpoints. The b_2 names are the JSON keys the server reads.
 */
public final class OAuthLoginRequest {

    @b_2("uuid")
    private final String uuid;

    @b_2("deviceId")
    private final String deviceId;

    @b_2("apiKey")
    private final String apiKey;

    @b_2("accessToken")
    private final String accessToken;

    @b_2("customId")
    private String customId;

    @b_2("agreements")
    private Agreements agreements;

    @b_2("attributes")
    private HashMap<String, String> attributes;

    public OAuthLoginRequest(final String accessToken, final String apiKey, final String uuid, final String deviceId, final String customId,
                             final Agreements agreements, final Attributes attributes) {
        // accessToken, apiKey, uuid and deviceId are stored as given, even when null. Only
        // customId, agreements and attributes are skipped on null.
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
            // Stores the properties map rather than the Attributes wrapper.
            this.attributes = attributes.getProperties();
        }
    }
}
