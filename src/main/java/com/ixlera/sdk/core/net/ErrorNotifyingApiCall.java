/*
 * Extends BasicApiCall so every failure is also reported to an ErrorCallback, before the error
 * listener given to execute.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Observable;
import com.ixlera.sdk.error.ApiError;

public class ErrorNotifyingApiCall<T> extends BasicApiCall<T> {
    private final ErrorCallback errorHandler;

    public ErrorNotifyingApiCall(Observable<T> observable, ErrorCallback errorHandler) {
        super(observable);
        this.errorHandler = errorHandler;
    }

    @Override // com.ixlera.sdk.core.net.BasicApiCall
    public void notifyError(Throwable t) {
        // This ApiError is separate from the one super.notifyError builds, so the callback and the
        // listener get two objects wrapping the same Throwable.
        ApiError error = new ApiError(t);
        this.errorHandler.onError(error);
        super.notifyError(t);
    }
}
