/*
 * Receives a bare signal that connectivity may have changed; implementations query the state
 * themselves.
 */
package com.gemius.sdk.internal.utils.network;

public interface NetworkChangeListener {

    void onNetworkAvailabilityChanged();
}
