/*
 * Immutable JSON body asking to move the account from oldEmail to email, proved by the password,
 * with a country calling code.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body asking to change the client's email.
 */
public class RequestEmailChange {

    @SerializedName("email")
    private final String email;
    @SerializedName("oldEmail")
    private final String oldEmail;
    @SerializedName("password")
    private final String password;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    /**
     * The new email comes first and the old one second; swapping them still compiles but sends the
     * wrong addresses.
     */
    public RequestEmailChange(String email, String oldEmail, String password, String countryCallingCode) {
        this.email = email;
        this.oldEmail = oldEmail;
        this.password = password;
        this.countryCallingCode = countryCallingCode;
    }
}
