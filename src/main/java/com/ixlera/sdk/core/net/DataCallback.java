package com.ixlera.sdk.core.net;

/**
 * Given a DataForwardingApiCall's data, before the caller's listener.
 */
public interface DataCallback<T> {

    void onData(T data);
}
