/*
 * Contract for a request that reports only success or an ApiError; the configuring methods return
 * the concrete BasicApiCall so they can be chained before execute.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

public interface IApiCall<T> {

    BasicApiCall<T> doFinally(ActionListener doFinally);

    Observable<T> getObservable();

    BasicApiCall<T> onSubscribe(ActionListener onSubscribeListener);

    void cancel();

    void execute(ActionListener doOnSuccess, DataActionListener<ApiError> doOnError);

    BasicApiCall<T> subscribeOn(Scheduler scheduler);

}
