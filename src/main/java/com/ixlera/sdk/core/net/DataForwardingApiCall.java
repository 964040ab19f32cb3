package com.ixlera.sdk.core.net;

public class DataForwardingApiCall<T> extends BasicDataApiCall<T> {
    private final ApiDataListener<T> dataCallback;

    public DataForwardingApiCall(cg.e_2<T> observable, ApiDataListener<T> dataCallback) {
        super(observable);
        this.dataCallback = dataCallback;
    }

    @Override // com.ixlera.sdk.core.net.BasicDataApiCall
    public void notifyData(T responseData) {
        this.dataCallback.onData(responseData);
        super.notifyData(responseData);
    }
}
