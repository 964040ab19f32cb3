/*
 * Wraps an RxJava Observable for a request that reports only success or failure, never the result
 * value. doFinally, onSubscribe and subscribeOn each replace the stored observable with a
 * decorated copy and return this. They therefore take effect only when called before execute,
 * which subscribes to whatever observable is stored at that moment. execute keeps both listeners
 * and the returned Disposable, so cancel can stop the running subscription. Subclasses override
 * notifySuccess or notifyError to run an extra callback before the listener.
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

public class BasicApiCall<T> implements IApiCall<T> {
    private Observable<T> observable;
    /**
     * Set by execute and null until then.
     */
    private Disposable subscription;
    private ActionListener successListener;
    private DataActionListener<ApiError> errorListener;

    public BasicApiCall(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Runs once per emitted item, so an observable emitting three items fires the success listener
     * three times, and the item itself is dropped. execute must have been given a non-null success
     * listener.
     */
    public void notifySuccess(T object) {
        successListener.onAction();
    }

    public void notifyError(Throwable t) {
        // Every Throwable is wrapped, so the error listener always receives an ApiError and never
        // the raw exception.
        ApiError error = new ApiError(t);
        errorListener.onDataAction(error);
    }

    @Override
    public void cancel() {
        DisposableUtils.dispose(subscription);
    }

    @Override
    public BasicApiCall<T> doFinally(final ActionListener actionListener) {
        // The action runs when the stream ends by completion, by error or by disposal through
        // cancel.
        this.observable = observable.doFinally(new Action() {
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

        // Items go to notifySuccess and a terminal error goes to notifyError; plain completion
        // triggers no listener here.
        Disposable observer = observable.subscribe(new Consumer<T>() {
            @Override
            public void accept(T result) {
                notifySuccess(result);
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
    public BasicApiCall<T> onSubscribe(final ActionListener onSubscribe) {
        this.observable = observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                onSubscribe.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicApiCall<T> subscribeOn(Scheduler scheduler) {
        this.observable = observable.subscribeOn(scheduler);
        return this;
    }
}
