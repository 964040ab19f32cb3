package com.ixlera.sdk.event;

import android.app.Application;

import com.ixlera.sdk.core.Ixlera;

import java.util.Date;

/**
 * Static entry point for events: send queues an event for EventService, which sends the queue in
 * batches. init starts automatic tracking and the app-started event.
 */
public class Tracker {

    private static String applicationId;
    private static AutoTrackingManager autoTrackingManager;
    private static AppStartedTracker appStartedTracker;

    public static void init(String appId, Application application) {
        applicationId = appId;
        autoTrackingManager = new AutoTrackingManager(application);
        appStartedTracker = new AppStartedTracker();
    }

    public static String getApplicationId() {
        return applicationId;
    }

    /** Dropped while the SDK is disabled (Ixlera.settings.sdk). */
    public static void send(Event event) {
        if (!Ixlera.settings.sdk.isSDKEnabled()) {
            return;
        }
        if (event.getEventTime() == null) {
            event.setEventTime(new Date());
        }
        EventService.enqueueEvent(Ixlera.getApplicationContext(), event);
    }

    /** Sends the queued events now, however few. */
    public static void flush() {
        EventService.requestFlush(Ixlera.getApplicationContext());
    }
}
