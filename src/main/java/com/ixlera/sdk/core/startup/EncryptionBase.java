package com.ixlera.sdk.core.startup;

/**
 * A key pair for encrypted pushes: the public key goes to Ixlera with the push registration, and
 * values encrypted with it are opened with the private key.
 */
public abstract class EncryptionBase {

    public abstract String encrypt(String value);

    public abstract String getPublicKey();

    public abstract void generateKeys();
}
