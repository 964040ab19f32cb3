/*
 * Immutable JSON body that sends back the PIN the client received, with the client identifier, a
 * hash and a country calling code; Gson writes each field under its annotated key.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body confirming a PIN sent to the client.
 */
public class ClientPinConfirmationPayload {

    @SerializedName("clientIdentifier")
    private final String clientIdentifier;
    @SerializedName("pinCode")
    private final String pinCode;
    @SerializedName("hash")
    private final String hash;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    /**
     * All four values are set once here, and none of them is checked.
     */
    public ClientPinConfirmationPayload(String clientIdentifier, String pinCode, String hash, String countryCallingCode) {
        this.clientIdentifier = clientIdentifier;
        this.pinCode = pinCode;
        this.hash = hash;
        this.countryCallingCode = countryCallingCode;
    }
}
