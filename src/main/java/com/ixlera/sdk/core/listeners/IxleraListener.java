package com.ixlera.sdk.core.listeners;

/**
 * Told when Ixlera.initialize has finished.
 */
public interface IxleraListener {

    IxleraListener NULL = () -> {
    };

    void onInitializationCompleted();
}
