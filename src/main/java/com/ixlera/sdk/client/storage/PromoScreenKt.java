package com.ixlera.sdk.client.storage;

/**
 * Holds the one ClientStorage of the process.
 */
public final class PromoScreenKt {

    private static ClientStorage clientStorage;

    private PromoScreenKt() {
    }

    /** Made on first use. */
    public static synchronized ClientStorage getClientStorage() {
        if (clientStorage == null) {
            clientStorage = new ClientStorage();
        }
        return clientStorage;
    }
}
