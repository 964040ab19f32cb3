/*
 * Immutable JSON body whose only field is the country calling code, written under the key
 * countryCallingCode.
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * The body confirming the client.
 */
public class ConfirmClient {

    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    public ConfirmClient(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }
}
