package com.ixlera.sdk.core.net;

import cg.h_2;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.DisposableUtils;
import com.ixlera.sdk.error.ApiError;

import gg.a_2;

/**
 * Same wrapping rules as BasicApiCall: configuring methods replace the observable and must run
 * before execute.
 */
public class BasicDataApiCall<T> implements IDataApiCall<T> {
    private cg.e_2<T> observable;
    private eg.b_2 subscription;
    private DataActionListener<T> dataListener;
    private DataActionListener<ApiError> errorListener;

    public BasicDataApiCall(cg.e_2<T> observable) {
        this.observable = observable;
    }

    /**
     * Hands the response to the data listener. That listener is only set by execute, so calling
     * this earlier would hit null.
     */
    public void notifyData(T responseData) {
        dataListener.onDataAction(responseData);
    }

    public void notifyError(Throwable t) {
        ApiError error = new ApiError(t);
        errorListener.onDataAction(error);
    }

    @Override
    public void cancel() {
        DisposableUtils.dispose(subscription);
    }

    @Override
    public BasicDataApiCall<T> doFinally(final ActionListener actionListener) {
        this.observable = new mg.b_2<>(observable, new a_2() {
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

        kg.e_2<T> observer = new kg.e_2<>(new gg.b_2<T>() {
            @Override
            public void accept(T result) {
                notifyData(result);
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
    public BasicDataApiCall<T> onSubscribe(final ActionListener onSubscribe) {
        this.observable = new mg.c_2<>(observable, new gg.b_2<eg.b_2>() {
            @Override
            public void accept(eg.b_2 disposable) {
                onSubscribe.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicDataApiCall<T> subscribeOn(h_2 scheduler) {
        this.observable = observable.g(scheduler);
        return this;
    }


}
