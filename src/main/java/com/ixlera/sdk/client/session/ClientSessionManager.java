package com.ixlera.sdk.client.session;

import com.ixlera.sdk.core.types.model.Token;

/**
 * The client session as the HTTP layer sees it: the token to send, and what to do when the
 * server rejects it.
 */
public interface ClientSessionManager {

    Token getToken();

    void clearSession();

    void setUuid(String uuid);
}
