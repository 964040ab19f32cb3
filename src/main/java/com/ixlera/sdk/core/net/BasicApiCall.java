package com.ixlera.sdk.core.net;

import cg.h_2;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.DisposableUtils;
import com.ixlera.sdk.error.ApiError;

import gg.a_2;

/**
 * doFinally, onSubscribe and subscribeOn each replace the observable with a wrapped one. They take
 * effect only if chained before execute subscribes.
 */
public class BasicApiCall<T> implements IApiCall<T> {
    private cg.e_2<T> observable;
    private eg.b_2 subscription;
    private ActionListener successListener;
    private DataActionListener<ApiError> errorListener;

    public BasicApiCall(cg.e_2<T> observable) {
        this.observable = observable;
    }

    /**
     * The result is discarded and only the success action fires. Listeners stay null until execute
     * sets them.
     */
    public void notifySuccess(T object) {
        successListener.onAction();
    }

    public void notifyError(Throwable t) {
        ApiError error = new ApiError(t);
        errorListener.onDataAction(error);
    }

    @Override
    public void cancel() {
        // subscription is only assigned in execute, so before that there is nothing of this call's
        // to dispose.
        DisposableUtils.dispose(subscription);
    }

    @Override
    public BasicApiCall<T> doFinally(final ActionListener actionListener) {
        this.observable = new mg.b_2<>(observable, new a_2() {
            @Override
            public void run() {
                actionListener.onAction();
            }
        });
        return this;
    }

    @Override
    public void execute(ActionListener doOnSuccess, final DataActionListener<ApiError> doOnError) {
        this.successListener = doOnSuccess;
        this.errorListener = doOnError;

        kg.e_2<T> observer = new kg.e_2<>(new gg.b_2<T>() {
            @Override
            public void accept(T result) {
                notifySuccess(result);
            }
        }, new gg.b_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                notifyError(throwable);
            }
        });
        observable.a(observer);
        subscription = observer;
    }

    @Override
    public cg.e_2<T> getObservable() {
        return observable;
    }

    @Override
    public BasicApiCall<T> onSubscribe(final ActionListener onSubscribe) {
        this.observable = new mg.c_2<>(observable, new gg.b_2<eg.b_2>() {
            @Override
            public void accept(eg.b_2 disposable) {
                onSubscribe.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicApiCall<T> subscribeOn(h_2 scheduler) {
        this.observable = observable.g(scheduler);
        return this;
    }
}
