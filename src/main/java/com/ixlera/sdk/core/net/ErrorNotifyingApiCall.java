package com.ixlera.sdk.core.net;

import com.ixlera.sdk.error.ApiError;

public class ErrorNotifyingApiCall<T> extends BasicApiCall<T> {
    private final ApiErrorHandler errorHandler;

    public ErrorNotifyingApiCall(cg.e_2<T> observable, ApiErrorHandler errorHandler) {
        super(observable);
        this.errorHandler = errorHandler;
    }

    @Override // com.ixlera.sdk.core.net.BasicApiCall
    public void notifyError(Throwable t) {
        ApiError error = new ApiError(t);
        this.errorHandler.onApiError(error);
        super.notifyError(t);
    }
}
