/*
 * Parsed authentication reply whose token Gson fills from the JSON key token.
 */
package com.ixlera.sdk.core.net.auth.response;

import com.google.gson.annotations.SerializedName;

public class AuthTokenResponse {

    @SerializedName(value = "token")
    private String token;

    public String getToken() {
        return token;
    }
}
