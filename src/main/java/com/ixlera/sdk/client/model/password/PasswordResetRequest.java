package com.ixlera.sdk.client.model.password;

import kf.b_2;

/**
 * Immutable request body naming the email whose password is reset.
 */
@SuppressWarnings({"WeakerAccess"})
public final class PasswordResetRequest {

    @b_2("email") private final String email;

    public PasswordResetRequest(String email) {
        this.email = email;
    }
}
