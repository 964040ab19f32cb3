package com.ixlera.sdk.core.utils;

import io.reactivex.disposables.Disposable;

public class DisposableUtils {

    /** Disposes a subscription that exists and is still active. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
