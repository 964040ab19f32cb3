package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body confirming an email change with the token from the message.
 */
public class ConfirmEmailChange {

    @SerializedName("token")
    private final String token;
    @SerializedName("uuidConfirmed")
    private final boolean uuidConfirmed;

    public ConfirmEmailChange(String token, boolean uuidConfirmed) {
        this.token = token;
        this.uuidConfirmed = uuidConfirmed;
    }
}
