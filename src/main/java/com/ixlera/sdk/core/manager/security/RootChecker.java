package com.ixlera.sdk.core.manager.security;

import java.io.File;

/**
 * Tells whether the device looks rooted: an su binary in one of the usual places.
 */
public class RootChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};

    public static boolean isDeviceRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
