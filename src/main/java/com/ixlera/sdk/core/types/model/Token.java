package com.ixlera.sdk.core.types.model;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Ixlera session token: the raw JWT with what its claims say (expiry, realm), and the refresh
 * token that came with it.
 */
public class Token {

    public enum TokenRLM {
        CLIENT,
        ANONYMOUS,
        UNKNOWN
    }

    private final String rawJwt;
    private final String refreshToken;
    private final long expirationUnixTime;
    private final TokenRLM tokenRLM;
    private final String subject;

    protected Token(String rawJwt, String refreshToken, long expirationUnixTime, TokenRLM tokenRLM, String subject) {
        this.rawJwt = rawJwt;
        this.refreshToken = refreshToken;
        this.expirationUnixTime = expirationUnixTime;
        this.tokenRLM = tokenRLM;
        this.subject = subject;
    }

    protected Token(Token token) {
        this(token.rawJwt, token.refreshToken, token.expirationUnixTime, token.tokenRLM, token.subject);
    }

    /** Reads the claims ("exp" in seconds, "rlm", the client's uuid "sub") from the JWT's payload part. */
    public static Token decodeFromJWT(String jwt, String refreshToken) throws JSONException {
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) {
            throw new JSONException("Not a JWT");
        }
        String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        JSONObject claims = new JSONObject(payload);
        TokenRLM realm;
        switch (claims.optString("rlm").toLowerCase()) {
            case "client":
                realm = TokenRLM.CLIENT;
                break;
            case "anonymous":
                realm = TokenRLM.ANONYMOUS;
                break;
            default:
                realm = TokenRLM.UNKNOWN;
        }
        return new Token(jwt, refreshToken, claims.getLong("exp"), realm, claims.optString("sub", null));
    }

    public String getRawJwt() {
        return rawJwt;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /** Seconds since the epoch. */
    public long getExpirationUnixTime() {
        return expirationUnixTime;
    }

    public TokenRLM getTokenRLM() {
        return tokenRLM;
    }

    /** The uuid of the client the token was issued to, or null. */
    public String getSubject() {
        return subject;
    }
}
