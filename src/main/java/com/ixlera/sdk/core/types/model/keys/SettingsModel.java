package com.ixlera.sdk.core.types.model.keys;

/**
 * The SDK's key set as registered with Ixlera: the push public key.
 */
public class SettingsModel {

    private final String publicKey;

    public SettingsModel(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
