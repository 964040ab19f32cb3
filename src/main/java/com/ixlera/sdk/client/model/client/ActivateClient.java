package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * The body activating a registered client.
 */
public class ActivateClient {

    @SerializedName("email")
    private String email;

    public ActivateClient(String email) {
        this.email = email;
    }
}
