/*
 * Implements the token checks shared by token managers on top of getToken and setToken, which
 * subclasses supply to hold the current token. Expiry and refresh decisions compare the token's
 * Unix expiration time, in seconds, with the current clock. A missing token counts as expired and
 * as due for refresh.
 */
package com.ixlera.sdk.core.auth;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.model.Token;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public abstract class AbstractTokenManager implements TokenManager {

    @Override
    public void setTokenFromJwt(String token, String refreshToken) throws JSONException {
        setToken(Token.decodeFromJWT(token, refreshToken));
    }

    @Override
    public boolean isClientToken() {
        Token  token = getToken();
        if (token == null) {
            return false;
        }
        return token.getTokenRLM() == Token.TokenRLM.CLIENT;
        }

    @Override
    public void clearToken() {
        setToken(null);
    }

    @Override
    public boolean isClientTokenValid() {
        if (this.isExpired()) {
            return false;
        }
        Token token = getToken();
        if (token == null) {
            return false;
        }
        return token.getTokenRLM() == Token.TokenRLM.CLIENT;
    }

    @Override
    public boolean isExpired() {
        Token token = getToken();
        if (token == null) {
            return true;
        }
        long expirationDate = token.getExpirationUnixTime();
        long now = new Date().getTime() / 1000L;
        // A token counts as expired from its exact expiration second onward: expiration 1000 at
        // now 1000 returns true.
        return now >= expirationDate;
    }

    @Override
    public boolean shouldRefresh() {
        Token token = getToken();
        if (token == null) {
            return true;
        }
        long expireTime = token.getExpirationUnixTime();
        Date date = Calendar.getInstance().getTime();
        long timeLeft = expireTime - date.getTime() / 1000L;
        // Example: expiration 1000 and now 940 leave 60 seconds; with a minimum interval of 120
        // this returns true. An already expired token gives a negative value and also returns
        // true.
        return timeLeft < Ixlera.settings.sdk.getMinTokenRefreshInterval();
    }

}
