package com.ixlera.sdk.core.net;

import com.ixlera.sdk.error.ApiError;

/**
 * Told by an ErrorNotifyingApiCall that its call failed, before the caller's listener.
 */
public interface ErrorCallback {

    void onError(ApiError apiError);
}
