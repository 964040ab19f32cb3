package com.ixlera.sdk.core.startup;

import com.ixlera.sdk.core.types.model.keys.SettingsModel;

/**
 * The SDK's keys are the push key pair: active once a public key is stored; reset makes a new
 * pair.
 */
class KeyManagerImpl extends KeyManager {

    private final PushEncryption pushEncryption = new PushEncryption();

    @Override
    public boolean isActive() {
        return pushEncryption.getPublicKey() != null;
    }

    @Override
    public SettingsModel getConfig() {
        String publicKey = pushEncryption.getPublicKey();
        return publicKey == null ? null : new SettingsModel(publicKey);
    }

    @Override
    public void reset() {
        pushEncryption.generateKeys();
    }
}
