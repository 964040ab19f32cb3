/*
 * Immutable Gson request body that carries the email address for a password reset.
 */
package com.ixlera.sdk.client.model.password;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess"})
public final class PasswordResetRequest {

    @SerializedName("email") private final String email;

    public PasswordResetRequest(String email) {
        this.email = email;
    }
}
