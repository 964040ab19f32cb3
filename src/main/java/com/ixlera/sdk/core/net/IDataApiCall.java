/*
 * Contract for a request that delivers each result item to a listener, or an ApiError on failure;
 * the configuring methods return BasicDataApiCall so they can be chained before execute.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

public interface IDataApiCall<T> {

    BasicDataApiCall<T> doFinally(ActionListener doFinally);

    Observable<T> getObservable();

    BasicDataApiCall<T> onSubscribe(ActionListener onSubscribeListener);

    void cancel();

    void execute(DataActionListener<T> doOnData, DataActionListener<ApiError> doOnError);

    BasicDataApiCall<T> subscribeOn(Scheduler scheduler);

}
