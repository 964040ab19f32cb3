/*
 * Encrypts and decrypts stored strings with AES-GCM under one 256-bit key. key() makes that key on
 * its first call and saves it Base64-encoded in the IxleraSDKPrefs preferences, so later calls, in
 * this or a later process, reuse it. encrypt puts a fresh 12-byte IV in front of the ciphertext
 * and tag, and decrypt splits that same layout apart again, so the two must stay in step.
 */
package com.ixlera.sdk.core.utils;

import android.content.SharedPreferences;
import android.util.Base64;

import com.ixlera.sdk.core.Ixlera;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what the SDK stores (AES-GCM, with a key made on first use and kept in the SDK's
 * preferences). Both calls return null when given null or when the value cannot be processed.
 */
public class CryptoUtils {

    private static final String KEY_PREF = "storage_key";

    public static String encrypt(String value) {
        if (value == null) return null;
        try {
            // GCM needs a distinct IV for each encryption under one key, and 12 bytes is the
            // length decrypt reads back off the front.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // Output layout is the IV, then the ciphertext with its 16-byte (128-bit) tag; a
            // 5-byte UTF-8 value gives 12 + 5 + 16 = 33 bytes before Base64.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Log2.error("Encryption failed: " + e);
            return null;
        }
    }

    public static String decrypt(String value) {
        if (value == null) return null;
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are the IV and the rest is ciphertext plus tag; a changed value
            // or a different key fails the tag check and ends in the null return.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log2.error("Decryption failed: " + e);
            return null;
        }
    }

    /**
     * Synchronized, so only one thread can find no stored key and generate one; a second caller
     * then reads the key the first one put.
     */
    private static synchronized SecretKey key() throws GeneralSecurityException {
        SharedPreferences prefs = Ixlera.getApplicationContext().getSharedPreferences("IxleraSDKPrefs", 0);
        String stored = prefs.getString(KEY_PREF, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        prefs.edit().putString(KEY_PREF, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
        return key;
    }
}
