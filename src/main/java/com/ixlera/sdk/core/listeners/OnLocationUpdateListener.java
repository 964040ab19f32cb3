package com.ixlera.sdk.core.listeners;

/**
 * Asked by the SDK when a location update is wanted.
 */
public interface OnLocationUpdateListener {

    OnLocationUpdateListener NULL = () -> {
    };

    void onLocationUpdateRequired();
}
