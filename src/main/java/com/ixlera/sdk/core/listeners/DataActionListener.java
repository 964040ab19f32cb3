package com.ixlera.sdk.core.listeners;

/**
 * Receives the result of an API call: its data, or its ApiError.
 */
public interface DataActionListener<T> {

    void onDataAction(T data);
}
