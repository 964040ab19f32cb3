package com.ixlera.sdk.core.listeners;

/**
 * Told that an API call succeeded.
 */
public interface ActionListener {

    void onAction();
}
