package com.ixlera.sdk.core.net.client;

import cg.h_2;

import dg.a_2;

/**
 * Production SchedulerProvider. Each getter returns the scheduler from the shown factory calls.
 */
public class DefaultSchedulerProvider implements SchedulerProvider {

    @Override
    public h_2 getIoScheduler() {
        return a_2.a();
    }

    @Override
    public h_2 getMainScheduler() {
        return rg.a_2.a;
    }
}
