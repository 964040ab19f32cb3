package com.ixlera.sdk.core.net;

/**
 * Told by a SuccessNotifyingApiCall that its call succeeded, before the caller's listener.
 */
public interface SuccessCallback {

    void onSuccess();
}
