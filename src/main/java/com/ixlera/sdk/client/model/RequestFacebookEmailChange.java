package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body asking to change the email of a client signed in with Facebook.
 */
public class RequestFacebookEmailChange {

    @SerializedName("email")
    private final String email;
    @SerializedName("facebookToken")
    private final String facebookToken;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    public RequestFacebookEmailChange(String email, String facebookToken, String countryCallingCode) {
        this.email = email;
        this.facebookToken = facebookToken;
        this.countryCallingCode = countryCallingCode;
    }
}
