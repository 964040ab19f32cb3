package com.ixlera.sdk.client.session;

import com.ixlera.sdk.client.storage.PromoScreenKt;

/**
 * The client session the SDK's HTTP clients use: the client storage.
 */
public class ClientSessionManagerProvider {

    public static ClientSessionManager getInstance() {
        return PromoScreenKt.getClientStorage();
    }
}
