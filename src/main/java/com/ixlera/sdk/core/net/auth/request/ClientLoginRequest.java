/*
 * JSON body for identity-provider login; the constructor copies the three identity values and the
 * provider type, then copies each optional credential or extra only when it is not null, so any
 * absent one stays null.
 */
package com.ixlera.sdk.core.net.auth.request;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

public class ClientLoginRequest {

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("apiKey")
    private final String apiKey;

    @SerializedName("identityProviderToken")
    private String identityProviderToken;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("customId")
    private String customId;

    /**
     * Receives the constructor's authType argument; the JSON key is identityProvider, not
     * authType.
     */
    @SerializedName("identityProvider")
    private final String identityProvider;

    @SerializedName("agreements")
    private Agreements agreements;

    /**
     * Holds the property map taken from Attributes, not the Attributes object, so only its string
     * pairs are serialized.
     */
    @SerializedName("attributes")
    private HashMap<String, String> attributes;

    /**
     * Argument order differs from field order: authType comes first and customId last, so callers
     * must pass values positionally with care.
     */
    public ClientLoginRequest(final String authType, final String apiKey, final String uuid, final String deviceId, final String identityProviderToken,
                              final String email, final String password, final Agreements agreements, final Attributes attributes, final String customId) {
        this.identityProvider = authType;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        if (identityProviderToken != null) {
            this.identityProviderToken = identityProviderToken;
        }
        if (email != null) {
            this.email = email;
        }
        if (password != null) {
            this.password = password;
        }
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
