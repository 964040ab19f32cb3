/*
 * Immutable JSON body for deleting an account through an external identity provider: the
 * provider's name, its token and a country calling code.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body deleting an account signed in with OAuth.
 */
public class DeleteAccountByOAuth {

    /**
     * A plain string rather than the ClientIdentityProvider enum, so the caller picks the exact
     * value sent.
     */
    @SerializedName("identityProvider")
    private final String identityProvider;
    @SerializedName("identityProviderToken")
    private final String identityProviderToken;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    public DeleteAccountByOAuth(String identityProvider, String identityProviderToken, String countryCallingCode) {
        this.identityProvider = identityProvider;
        this.identityProviderToken = identityProviderToken;
        this.countryCallingCode = countryCallingCode;
    }
}
