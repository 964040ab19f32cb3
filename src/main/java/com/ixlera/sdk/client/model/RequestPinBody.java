/*
 * Immutable JSON body asking for a PIN, identified by email and password along with a country
 * calling code.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body asking for a PIN to be sent.
 */
public class RequestPinBody {

    @SerializedName("email")
    private final String email;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;
    @SerializedName("password")
    private final String password;

    /**
     * The order is email, calling code, then password.
     */
    public RequestPinBody(String email, String countryCallingCode, String password) {
        this.email = email;
        this.countryCallingCode = countryCallingCode;
        this.password = password;
    }
}
