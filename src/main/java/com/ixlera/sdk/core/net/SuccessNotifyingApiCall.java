package com.ixlera.sdk.core.net;

public class SuccessNotifyingApiCall<T> extends BasicApiCall<T> {
    private final ApiSuccessListener successCallback;

    public SuccessNotifyingApiCall(cg.e_2<T> observable, ApiSuccessListener successCallback) {
        super(observable);
        this.successCallback = successCallback;
    }

    @Override // com.ixlera.sdk.core.net.BasicApiCall
    public void notifySuccess(T object) {
        this.successCallback.onSuccess();
        super.notifySuccess(object);
    }
}
