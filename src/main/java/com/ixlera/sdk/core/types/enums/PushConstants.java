package com.ixlera.sdk.core.types.enums;

/**
 * Where and how the push key pair is made and kept.
 */
public final class PushConstants {

    private PushConstants() {
    }

    public static String getKeyAlgorithm() {
        return "EC";
    }

    public static String getCurveName() {
        return "secp256r1";
    }

    public static String getPreferencesName() {
        return "IxleraPushKeys";
    }

    public static String getPublicKeyPrefKey() {
        return "push_public_key";
    }

    public static String getPrivateKeyPrefKey() {
        return "push_private_key";
    }
}
