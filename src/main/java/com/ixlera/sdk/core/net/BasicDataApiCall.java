/*
 * Wraps an RxJava Observable for a request whose result items are handed to the caller. doFinally,
 * onSubscribe and subscribeOn replace the stored observable with a decorated one and return this,
 * so they affect only a later execute. execute stores the data and error listeners, subscribes,
 * and keeps the Disposable that cancel disposes. Each item flows through notifyData and each error
 * through notifyError, which subclasses override to add callbacks.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.DisposableUtils;
import com.ixlera.sdk.error.ApiError;

public class BasicDataApiCall<T> implements IDataApiCall<T> {
    private Observable<T> observable;
    /**
     * Null until execute has run.
     */
    private Disposable subscription;
    private DataActionListener<T> dataListener;
    private DataActionListener<ApiError> errorListener;

    public BasicDataApiCall(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Runs once per emitted item and passes it on unchanged; execute must have been given a
     * non-null data listener.
     */
    public void notifyData(T responseData) {
        dataListener.onDataAction(responseData);
    }

    public void notifyError(Throwable t) {
        // The Throwable is converted so listeners deal with one error type, ApiError.
        ApiError error = new ApiError(t);
        errorListener.onDataAction(error);
    }

    @Override
    public void cancel() {
        DisposableUtils.dispose(subscription);
    }

    @Override
    public BasicDataApiCall<T> doFinally(final ActionListener actionListener) {
        // Fires once the stream ends by completion, by error or by disposal through cancel.
        this.observable = observable.doFinally(new Action() {
            @Override
            public void run() {
                actionListener.onAction();
            }
        });
        return this;
    }

    @Override
    public void execute(final DataActionListener<T> doOnData, final DataActionListener<ApiError> doOnError) {
        this.dataListener = doOnData;
        this.errorListener = doOnError;

        // Only items and a terminal error are forwarded; completion on its own calls no listener.
        Disposable observer = observable.subscribe(new Consumer<T>() {
            @Override
            public void accept(T result) {
                notifyData(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                notifyError(throwable);
            }
        });
        subscription = observer;
    }

    @Override
    public Observable<T> getObservable() {
        return observable;
    }

    @Override
    public BasicDataApiCall<T> onSubscribe(final ActionListener onSubscribe) {
        this.observable = observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                onSubscribe.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicDataApiCall<T> subscribeOn(Scheduler scheduler) {
        this.observable = observable.subscribeOn(scheduler);
        return this;
    }

}
