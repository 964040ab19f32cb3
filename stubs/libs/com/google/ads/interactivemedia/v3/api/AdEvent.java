/* Stand-in for the Google IMA SDK (interactivemedia), which is not served: no ads are ever loaded. */
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

/** An ad event: its type, the ad and extra data. */
public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    Map<String, String> getAdData();

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    enum AdEventType {
        ALL_ADS_COMPLETED, AD_BREAK_FETCH_ERROR, CLICKED, COMPLETED, CUEPOINTS_CHANGED,
        CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, FIRST_QUARTILE, LOG, AD_BREAK_READY,
        MIDPOINT, PAUSED, RESUMED, SKIPPABLE_STATE_CHANGED, SKIPPED, STARTED, TAPPED,
        THIRD_QUARTILE, LOADED, AD_PROGRESS, AD_BUFFERING, AD_BREAK_STARTED, AD_BREAK_ENDED,
        AD_PERIOD_STARTED, AD_PERIOD_ENDED
    }
}
