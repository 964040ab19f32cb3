/*
 * Immutable JSON body confirming a phone change with the number, the code sent to it, its calling
 * code and a flag.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body confirming a phone number change with its PIN.
 */
public class ConfirmPhoneUpdate {

    @SerializedName("phone")
    private final String phone;
    @SerializedName("confirmationCode")
    private final String confirmationCode;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;
    /**
     * A boxed Boolean, so callers can pass null, which Gson by default leaves out of the JSON
     * instead of sending false.
     */
    @SerializedName("uuidConfirmed")
    private final Boolean uuidConfirmed;

    public ConfirmPhoneUpdate(String phone, String confirmationCode, String countryCallingCode, Boolean uuidConfirmed) {
        this.phone = phone;
        this.confirmationCode = confirmationCode;
        this.countryCallingCode = countryCallingCode;
        this.uuidConfirmed = uuidConfirmed;
    }
}
