/*
 * Declares how the SDK stores, decodes, clears and reads the current auth token, and how it checks
 * the token's realm, expiry and need for refresh.
 */
package com.ixlera.sdk.core.auth;

import com.ixlera.sdk.core.types.model.Token;

import org.json.JSONException;

public interface TokenManager {

    void setRefreshToken(String refreshToken);

    void setToken(Token token);

    void setTokenFromJwt(String token, String refreshToken) throws JSONException;

    void clearToken();

    String getTokenValue();

    Token getToken();

    boolean isClientToken();

    boolean isClientTokenValid();

    boolean isExpired();

    boolean shouldRefresh();

}
