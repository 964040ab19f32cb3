/*
 * Creates an elliptic-curve key pair and keeps it in app-private SharedPreferences, using the
 * algorithm, curve and preference names from PushConstants. generateKeys builds the pair through
 * BouncyCastle. saveKeys then stores the public key as Base64 and the private key as Base64 passed
 * through CryptoUtils.encrypt. getPublicKey hands out the stored public key. encrypt reads the
 * private key back through readPrivateKeyString, CryptoUtils.decrypt and a PKCS#8 key spec, then
 * runs Decryptor.decrypt on the given value.
 */
package com.ixlera.sdk.core.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.PushConstants;
import com.ixlera.sdk.core.types.model.keys.Decryptor;
import com.ixlera.sdk.core.utils.ContextLogger;
import com.ixlera.sdk.core.utils.CryptoUtils;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class PushEncryption extends EncryptionBase {


    /**
     * The BouncyCastle provider is registered before the generator is requested, since
     * KeyPairGenerator.getInstance looks the algorithm up among registered providers. A new pair
     * overwrites any stored pair.
     */
    private void generateKeyPair()
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        Security.addProvider(new BouncyCastleProvider());

        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(PushConstants.getKeyAlgorithm());
        keyGen.initialize(new ECGenParameterSpec(PushConstants.getCurveName()));

        KeyPair keyPair = keyGen.generateKeyPair();
        saveKeys((ECPublicKey) keyPair.getPublic(), (ECPrivateKey) keyPair.getPrivate());
    }

    /**
     * Reverses getEncodedPrivateKey: the stored string is decrypted, Base64-decoded and rebuilt as
     * a key from its PKCS#8 bytes. Null comes back when CryptoUtils.decrypt yields null or the key
     * factory rejects the algorithm or the bytes, and that failure is logged.
     */
    private PrivateKey loadPrivateKey() {
        String privateKeyString = CryptoUtils.decrypt(readPrivateKeyString(Ixlera.getApplicationContext()));

        if (null == privateKeyString) return null;

        byte[] bytes = Base64.decode(privateKeyString, Base64.DEFAULT);
        try {
            KeyFactory keyFactory =
                    KeyFactory.getInstance(PushConstants.getKeyAlgorithm());
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(bytes);
            return keyFactory.generatePrivate(spec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            ContextLogger.logWithTag("IxleraPushEncryption", e.toString());
        }
        return null;
    }

    private boolean hasPrivateKey() {
        return loadPrivateKey() != null;
    }

    @Override
    public String encrypt(String value) {
        // Both hasPrivateKey and the Decryptor load the key from storage; the value goes through
        // Decryptor.decrypt with that private key, and null is returned when no key loads.
        if (!hasPrivateKey()) {
            return null;
        }
        Decryptor decodeEncryptor = new Decryptor(loadPrivateKey());
        return decodeEncryptor.decrypt(value);
    }

    @Override
    public String getPublicKey() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the stored keys.
        SharedPreferences settings = Ixlera.getApplicationContext().getSharedPreferences(PushConstants.getPreferencesName(), 0);
        if (settings != null) {
            String publicKey = settings.getString(PushConstants.getPublicKeyPrefKey(), null);
            if (publicKey != null) {
                // Base64.DEFAULT wraps its output with line breaks, so they are stripped to hand
                // out the key as one line; the stored value keeps them.
                publicKey = publicKey.replaceAll("\n", "");
            }
            return publicKey;
        }
        return null;
    }

    @Override
    public void generateKeys() {
        // Algorithm errors are logged and swallowed, so no new pair is written and the earlier
        // stored pair, if any, stays.
        try {
            generateKeyPair();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            ContextLogger.logWithTag("IxleraPushEncryption", e.toString());
        }
    }

    private void saveKeys(ECPublicKey publicKey, ECPrivateKey privateKey) {
        SharedPreferences prefs = Ixlera.getApplicationContext().getSharedPreferences(PushConstants.getPreferencesName(), 0);
        // Both keys go through one editor and are written together; apply updates the in-memory
        // preferences at once and writes to disk asynchronously.
        SharedPreferences.Editor editor = prefs.edit();

        String pubK = encodePublicKey(publicKey);
        String prvK = getEncodedPrivateKey(privateKey);

        editor.putString(PushConstants.getPublicKeyPrefKey(), pubK);
        editor.putString(PushConstants.getPrivateKeyPrefKey(), prvK);
        editor.apply();
    }

    private String encodePrivateKey(PrivateKey privateKey) {
        return new String(Base64.encode(privateKey.getEncoded(), Base64.DEFAULT));
    }

    private String encodePublicKey(PublicKey publicKey) {
        // For a standard public key, getEncoded gives the X.509 SubjectPublicKeyInfo form, which
        // is then Base64-encoded.
        byte[] asn1encoded = Base64.encode(publicKey.getEncoded(), Base64.DEFAULT);

        return new String(asn1encoded);
    }

    // The private key is stored encrypted
    private String getEncodedPrivateKey(PrivateKey privateKey) {
        return CryptoUtils.encrypt(encodePrivateKey(privateKey));
    }


    /**
     * Returns the stored private key string, still encrypted, or null if none has been saved.
     */
    private String readPrivateKeyString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PushConstants.getPreferencesName(), 0);
        if (prefs != null) {
            return prefs.getString(PushConstants.getPrivateKeyPrefKey(), null);
        }
        return null;
    }

}
