/*
 * Immutable JSON body carrying just a country calling code; the client itself is not named in it.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * The body deleting the client.
 */
public class DeleteClientPayload {

    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    public DeleteClientPayload(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }
}
