/*
 * Immutable JSON body for deleting an account, proving ownership with the email and a Facebook
 * token plus a country calling code.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body deleting an account signed in with Facebook.
 */
public class DeleteAccountByFacebook {

    @SerializedName("email")
    private final String email;
    /**
     * The token string goes as given; nothing here checks it.
     */
    @SerializedName("facebookToken")
    private final String facebookToken;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    public DeleteAccountByFacebook(String email, String facebookToken, String countryCallingCode) {
        this.email = email;
        this.facebookToken = facebookToken;
        this.countryCallingCode = countryCallingCode;
    }
}
