/*
 * Supplies one scheduler to run work and one to observe results.
 */
package com.ixlera.sdk.core.net.client;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler subscribeScheduler();

    Scheduler observeScheduler();
}
