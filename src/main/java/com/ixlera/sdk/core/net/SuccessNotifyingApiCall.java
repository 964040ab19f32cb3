/*
 * Extends BasicApiCall so each emitted item also triggers a SuccessCallback, run before the
 * success listener given to execute; the item reaches neither.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Observable;

public class SuccessNotifyingApiCall<T> extends BasicApiCall<T> {
    private final SuccessCallback successCallback;

    public SuccessNotifyingApiCall(Observable<T> observable, SuccessCallback successCallback) {
        super(observable);
        this.successCallback = successCallback;
    }

    @Override // com.ixlera.sdk.core.net.BasicApiCall
    public void notifySuccess(T object) {
        this.successCallback.onSuccess();
        super.notifySuccess(object);
    }
}
