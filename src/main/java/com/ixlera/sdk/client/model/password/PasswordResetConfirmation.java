package com.ixlera.sdk.client.model.password;

import kf.b_2;

/**
 * Immutable request body pairing the new password with its reset token.
 */
@SuppressWarnings({"WeakerAccess"})
public final class PasswordResetConfirmation {

    @b_2("password") private final String password;
    @b_2("token") private final String token;

    public PasswordResetConfirmation(String password, String token) {
        this.password = password;
        this.token = token;
    }
}
