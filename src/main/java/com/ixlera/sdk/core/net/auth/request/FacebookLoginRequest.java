package com.ixlera.sdk.core.net.auth.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import kf.b_2;

/**
 * Body for both Facebook login endpoints. The b_2 names are the JSON keys, so renaming a field in
 * Java does not change what is sent.
 */
public final class FacebookLoginRequest {

    @b_2("uuid")
    private final String uuid;

    @b_2("deviceId")
    private final String deviceId;

    @b_2("apiKey")
    private final String apiKey;

    @b_2("facebookToken")
    private final String facebookToken;

    @b_2("agreements")
    private Agreements agreements;

    @b_2("attributes")
    private HashMap<String, String> attributes;

    public FacebookLoginRequest(final String facebookToken, final String apiKey, final String uuid, final String deviceId, final Agreements agreements,
                                final Attributes attributes) {
        this.facebookToken = facebookToken;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        // Agreements and attributes are optional. When null is passed, the field stays null.
        if (agreements != null) {
            this.agreements = agreements;
        }
        if (attributes != null) {
            // Only the map from getProperties is stored, not the Attributes object.
            this.attributes = attributes.getProperties();
        }
    }
}
