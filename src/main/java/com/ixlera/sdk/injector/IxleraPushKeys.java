package com.ixlera.sdk.injector;

/**
 * The keys Ixlera puts in a push payload's data, and its issuer value.
 */
public enum IxleraPushKeys {
    ISSUER("issuer"),
    MESSAGE_TYPE("messageType"),
    CONTENT_TYPE("contentType"),
    CONTENT("content"),
    /** The issuer value that marks a payload as Ixlera's. */
    IXLERA_ISSUER("Ixlera");

    private final String key;

    IxleraPushKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static boolean isIxleraKey(String key) {
        for (IxleraPushKeys value : values()) {
            if (value.key.equals(key)) return true;
        }
        return false;
    }
}
