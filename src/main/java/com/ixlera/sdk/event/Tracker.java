package com.ixlera.sdk.event;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ixlera.sdk.core.Ixlera;

import java.util.Date;

/**
 * Static entry point for events: send queues an event for EventService, which sends the queue in
 * batches, and the queue is flushed once no event came for the auto-flush timeout. init starts
 * automatic tracking and the app-started event.
 */
public class Tracker {

    private static final Handler flushHandler = new Handler(Looper.getMainLooper());
    private static final Runnable autoFlush = Tracker::flush;

    private static AutoTrackingManager autoTrackingManager;
    private static AppStartedTracker appStartedTracker;

    /** The app id goes with every request already (Ixlera.getAppId()). */
    public static void init(String appId, Application application) {
        autoTrackingManager = new AutoTrackingManager(application);
        appStartedTracker = new AppStartedTracker();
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
        flushHandler.removeCallbacks(autoFlush);
        flushHandler.postDelayed(autoFlush, Ixlera.settings.tracker.autoFlushTimeout);
    }

    /** Sends the queued events now, however few. */
    public static void flush() {
        EventService.requestFlush(Ixlera.getApplicationContext());
    }
}
