package com.ixlera.sdk.promotions;

import com.ixlera.sdk.core.utils.Log2;

/**
 * Static entry point for Ixlera promotions; this app uses none of its calls, so init only logs
 * that the module is ready.
 */
public class Promotions {

    public static void init() {
        Log2.info("Promotions module ready");
    }
}
