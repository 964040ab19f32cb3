/* Stand-in for the Google IMA SDK (interactivemedia), which is not served: no ads are ever loaded. */
package com.google.ads.interactivemedia.v3.api;

/** Creates IMA SDK objects. */
public class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    private ImaSdkFactory() {
    }

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }
}
