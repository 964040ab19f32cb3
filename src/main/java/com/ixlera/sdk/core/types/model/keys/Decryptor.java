package com.ixlera.sdk.core.types.model.keys;

import android.util.Base64;

import com.ixlera.sdk.core.utils.Log2;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;

import javax.crypto.Cipher;

/**
 * Opens a value encrypted (ECIES) with the device's push public key, given as Base64.
 */
public class Decryptor {

    private final PrivateKey privateKey;

    public Decryptor(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    /** Null when there is no key or the value does not decrypt. */
    public String decrypt(String value) {
        if (privateKey == null || value == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("ECIES", new BouncyCastleProvider());
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log2.error("Push decryption failed: " + e);
            return null;
        }
    }
}
