/*
 * Immutable JSON body naming the new phone number and its country calling code as separate fields.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body asking to change the client's phone number.
 */
public class RequestPhoneUpdate {

    @SerializedName("phone")
    private final String phone;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    /**
     * Both are plain strings, and no format check happens here.
     */
    public RequestPhoneUpdate(String phone, String countryCallingCode) {
        this.phone = phone;
        this.countryCallingCode = countryCallingCode;
    }
}
