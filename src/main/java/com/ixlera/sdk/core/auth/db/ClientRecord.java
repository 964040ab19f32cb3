package com.ixlera.sdk.core.auth.db;

import com.ixlera.sdk.client.data.ClientProfile;

/**
 * A stored client row: its database id and the client profile it holds.
 */
public class ClientRecord {

    public final long id;
    public final ClientProfile client;

    public ClientRecord(long id, ClientProfile client) {
        this.id = id;
        this.client = client;
    }
}
