/*
 * Lazily builds one shared ClientContext; the lock stops racing first calls from building two.
 */
package com.ixlera.sdk.client.context;

public class ClientContextProvider {

    private static ClientContext instance;

    public static synchronized ClientContext getInstance() {
        if (instance == null) {
            instance = new ClientContext();
        }
        return instance;
    }
}
