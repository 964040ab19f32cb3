/*
 * Extends the data call so every emitted item first goes to a DataCallback and then to the data
 * listener given to execute.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Observable;

public class DataForwardingApiCall<T> extends BasicDataApiCall<T> {
    private final DataCallback<T> dataCallback;

    public DataForwardingApiCall(Observable<T> observable, DataCallback<T> dataCallback) {
        super(observable);
        this.dataCallback = dataCallback;
    }

    @Override // com.ixlera.sdk.core.net.BasicDataApiCall
    public void notifyData(T responseData) {
        // The callback runs before super, so an exception it throws keeps the item from reaching
        // the data listener.
        this.dataCallback.onData(responseData);
        super.notifyData(responseData);
    }
}
