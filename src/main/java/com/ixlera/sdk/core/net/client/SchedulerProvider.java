package com.ixlera.sdk.core.net.client;

import cg.h_2;

/**
 * Supplies the schedulers for background work and result delivery, so tests can pass their own.
 */
public interface SchedulerProvider {

    h_2 getIoScheduler();

    h_2 getMainScheduler();
}
