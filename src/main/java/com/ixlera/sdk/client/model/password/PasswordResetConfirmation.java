/*
 * Immutable Gson request body that pairs a new password with the token sent for a reset.
 */
package com.ixlera.sdk.client.model.password;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess"})
public final class PasswordResetConfirmation {

    @SerializedName("password") private final String password;
    @SerializedName("token") private final String token;

    public PasswordResetConfirmation(String password, String token) {
        this.password = password;
        this.token = token;
    }
}
