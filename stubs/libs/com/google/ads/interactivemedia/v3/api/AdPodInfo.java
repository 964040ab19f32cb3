/* Stand-in for the Google IMA SDK (interactivemedia), which is not served: no ads are ever loaded. */
package com.google.ads.interactivemedia.v3.api;

/** Where an ad stands in its pod. */
public interface AdPodInfo {
    int getAdPosition();

    int getTotalAds();

    double getMaxDuration();

    int getPodIndex();
}
