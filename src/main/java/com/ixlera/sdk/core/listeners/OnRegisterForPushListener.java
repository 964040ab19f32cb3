package com.ixlera.sdk.core.listeners;

/**
 * Asked by the SDK for a push registration; the host app answers by calling
 * Client.registerForPush with its messaging token.
 */
public interface OnRegisterForPushListener {

    OnRegisterForPushListener NULL = () -> {
    };

    void onRegisterForPushRequired();
}
