package com.ixlera.sdk.core.net;

import cg.h_2;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

/**
 * Configuring methods return BasicApiCall for chaining. Configure first, then call execute, which
 * subscribes.
 */
public interface IApiCall<T> {

    BasicApiCall<T> doFinally(ActionListener doFinally);

    cg.e_2<T> getObservable();

    BasicApiCall<T> onSubscribe(ActionListener onSubscribeListener);

    void cancel();

    void execute(ActionListener doOnSuccess, DataActionListener<ApiError> doOnError);

    BasicApiCall<T> subscribeOn(h_2 scheduler);

}
