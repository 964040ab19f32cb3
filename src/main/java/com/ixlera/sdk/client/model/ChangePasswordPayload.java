/*
 * Immutable JSON body pairing the current password with the new one and a country calling code.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a password change.
 */
public class ChangePasswordPayload {

    /**
     * Each key is pinned by its annotation, so renaming a field leaves the wire format alone.
     */
    @SerializedName("oldPassword")
    private final String oldPassword;
    @SerializedName("password")
    private final String password;
    @SerializedName("countryCallingCode")
    private final String countryCallingCode;

    public ChangePasswordPayload(String oldPassword, String password, String countryCallingCode) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.countryCallingCode = countryCallingCode;
    }
}
