package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.core.types.model.Token;

import org.json.JSONException;

import java.util.List;

/**
 * The answer to a conditional sign-in: its status, the conditions still to meet, and the session
 * token when it succeeded; the signing key comes from a separate call.
 */
public class ConditionalAuthResponse {

    @SerializedName("token")
    private String token;
    @SerializedName("status")
    private String status;
    @SerializedName("conditions")
    private List<String> conditions;
    private transient String signingKey;

    public ConditionalAuthResponse() {
    }

    public ConditionalAuthResponse(Token token, String signingKey, String status, List<String> conditions) {
        this.token = token == null ? null : token.getRawJwt();
        this.signingKey = signingKey;
        this.status = status;
        this.conditions = conditions;
    }

    /** Null when there is no token or it is not a readable JWT. */
    public Token getToken() {
        if (token == null) return null;
        try {
            return Token.decodeFromJWT(token, null);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSigningKey() {
        return signingKey;
    }

    public ConditionalAuthResponse setSigningKey(String signingKey) {
        this.signingKey = signingKey;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getConditions() {
        return conditions;
    }
}
