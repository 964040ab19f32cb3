package com.ixlera.sdk.core.net.auth.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import kf.b_2;

/**
 * Body for loginWithIdentityProvider. Which of the token, email, password and customId are needed
 * depends on the provider given in authType.
 */
public class ClientLoginRequest {

    @b_2("uuid")
    private final String uuid;

    @b_2("deviceId")
    private final String deviceId;

    @b_2("apiKey")
    private final String apiKey;

    @b_2("identityProviderToken")
    private String identityProviderToken;

    @b_2("email")
    private String email;

    @b_2("password")
    private String password;

    @b_2("customId")
    private String customId;

    @b_2("identityProvider")
    private final String identityProvider;

    @b_2("agreements")
    private Agreements agreements;

    @b_2("attributes")
    private HashMap<String, String> attributes;

    public ClientLoginRequest(final String authType, final String apiKey, final String uuid, final String deviceId, final String identityProviderToken,
                              final String email, final String password, final Agreements agreements, final Attributes attributes, final String customId) {
        // authType is sent under the JSON key "identityProvider".
        this.identityProvider = authType;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        // Each optional argument is assigned only when non-null. Passing null leaves that field
        // null, as does never setting it.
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
            // Attributes are sent as the String-to-String map from getProperties.
            this.attributes = attributes.getProperties();
        }
    }
}
