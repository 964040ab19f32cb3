/*
 * Default schedulers for network streams: work subscribes on the shared io pool and results are
 * delivered on the Android main thread.
 */
package com.ixlera.sdk.core.net.client;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultSchedulerProvider implements SchedulerProvider {

    @Override
    public Scheduler subscribeScheduler() {
        return Schedulers.io();
    }

    @Override
    public Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
