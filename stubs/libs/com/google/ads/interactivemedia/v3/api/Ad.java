/* Stand-in for the Google IMA SDK (interactivemedia), which is not served: no ads are ever loaded. */
package com.google.ads.interactivemedia.v3.api;

/** An ad's description. */
public interface Ad {
    String getAdId();

    String getTitle();

    String getContentType();

    double getDuration();

    AdPodInfo getAdPodInfo();
}
