package com.ixlera.sdk.core.net.auth.response;

import kf.b_2;

public class AuthTokenResponse {

    @b_2(value = "token")
    private String token;

    /**
     * Returns null when the response carried no "token" field.
     */
    public String getToken() {
        return token;
    }
}
