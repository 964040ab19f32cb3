/* Stand-in for ExoPlayer's Cast extension (exoplayer-cast), which is not served. */
package com.google.android.exoplayer2.ext.cast;

/** Told when a Cast session becomes available or goes away. */
public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
