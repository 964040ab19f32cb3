package com.ixlera.sdk.client.auth;

import com.ixlera.sdk.core.types.model.Token;

/**
 * The token of the current client session, as ClientMapper hands it to the calls that need one.
 */
public class ClientToken extends Token {

    public ClientToken(Token token) {
        super(token);
    }
}
