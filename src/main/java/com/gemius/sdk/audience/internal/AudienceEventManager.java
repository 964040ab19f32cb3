/*
 * Keeps a bounded, persisted first-in-first-out queue of audience events and sends them as batched
 * GET hits on one background thread. addEvent appends an event, dropping the oldest when the queue
 * is full, writes both state and queue to storage, and calls scheduleSend. scheduleSend runs
 * sendEvents on a single-thread executor, and the sending flag prevents a second run from being
 * queued. Each pass of sendEvents joins the parameters of consecutive events for the head's
 * collector into one URL of about 8000 characters at most, and retries that hit with growing
 * random delays. On success it removes the batch and persists. The queue is guarded by this
 * manager's monitor.
 */
package com.gemius.sdk.audience.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.AudienceEventSettings;
import com.gemius.sdk.audience.BaseEvent;
import com.gemius.sdk.internal.communication.HTTPClient;
import com.gemius.sdk.internal.errorreport.ErrorReporter;
import com.gemius.sdk.internal.log.SDKLog;
import com.gemius.sdk.internal.log.UserLog;
import com.gemius.sdk.internal.storage.GsonSerializingStorage;
import com.gemius.sdk.internal.storage.SortingStorage;
import com.gemius.sdk.internal.storage.Storage;
import com.gemius.sdk.internal.utils.Utils;
import com.gemius.sdk.internal.utils.concurrent.NamedThreadFactory;
import com.gemius.sdk.internal.utils.network.NetworkInfoProvider;
import com.gemius.sdk.internal.utils.resolver.Resolver;
import useragent.ResolverBundle;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Internal use only!
 * Class managing internal storage of events and sending of event hits.
 */
public final class AudienceEventManager {

    public final Context context;
    public final AudienceEventSettings config = AudienceEventSettings.instance;
    public final HTTPClient httpClient;
    public final Resolver<String> userAgentResolver;
    public final Storage<List<EnqueuedEvent>> eventStorage;
    public final Storage<AudienceState> stateStorage;
    public final NetworkInfoProvider networkInfoProvider;
    public final Executor mainExecutor;
    public final ErrorReporter errorReporter;
    public final ExecutorService sendExecutor;
    public final Random random = new Random();
    /**
     * Holds EnqueuedEvent objects with the oldest at the head. Changes happen in addEvent, the
     * constructor, and under the monitor inside sendEvents.
     */
    public final LinkedList queue = new LinkedList();
    public AudienceState state = new AudienceState();
    public Timer retryTimer = null;
    public boolean networkAvailable;
    /**
     * Every caller of scheduleSend holds the monitor, so the check and the set in scheduleSend
     * cannot race. While the flag is true, at most one send task is pending or running.
     */
    public volatile boolean sending = false;
    public Integer timerToken = null;
    public boolean lowBatteryTracking = false;
    /**
     * Registered only while in the low-battery state. Any battery broadcast that no longer reports
     * a low level makes the manager leave that state.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!isBatteryLow(context)) {
                exitLowBatteryState(context);
            }
        }
    };

    public AudienceEventManager(Context context, HTTPClient httpClient, ResolverBundle resolverBundle,
                                SortingStorage eventQueueStorage, GsonSerializingStorage audienceStateStorage,
                                NetworkInfoProvider networkInfoProvider, ThreadFactory threadFactory, ErrorReporter errorReporter,
                                Executor mainExecutor) {
        this.context = context;
        this.httpClient = httpClient;
        this.userAgentResolver = resolverBundle;
        this.eventStorage = eventQueueStorage;
        this.stateStorage = audienceStateStorage;
        this.networkInfoProvider = networkInfoProvider;
        this.errorReporter = errorReporter;
        this.sendExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("GemiusSDK.EventSend", threadFactory));
        this.mainExecutor = mainExecutor;

        // A failed load is logged and reported, and the default empty state is kept, so corrupt
        // storage never stops construction.
        try {
            AudienceState loadedState = stateStorage.read();
            if (loadedState != null) {
                state = loadedState;
            }
        } catch (Exception e) {
            SDKLog.e("Failed to load Audience state from storage. Some data may be lost.", e);
            errorReporter.reportNonFatalError(e);
        }
        // A failed load here leaves the queue empty. The next persistState call then overwrites
        // the stored queue.
        try {
            List<EnqueuedEvent> loadedEvents = eventStorage.read();

            if (loadedEvents != null) {
                queue.addAll(loadedEvents);
            }
        } catch (Exception e) {
            SDKLog.e("Failed to load Audience events from storage. Some data may be lost.", e);
            errorReporter.reportNonFatalError(e);
        }

        config.getClass();
        if (lowBatteryTracking) {
            lowBatteryTracking = false;
            exitLowBatteryState(context);
        }
        if (timerToken == null || !timerToken.equals(null)) {
            timerToken = null;
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer.purge();
                retryTimer = null;
            }
        }
        if (state.lowBattery) {
            isBatteryLow(context);
            exitLowBatteryState(context);
        }
        // Sampled before the listener is enabled, so the first send decision has a value even
        // before any change callback arrives.
        networkAvailable = Utils.isNetworkAvailable(context);
        networkInfoProvider.setListener(new AudienceNetworkListener(this, context));
        networkInfoProvider.enable(context);

        // Starts sending any events left in storage by an earlier process.
        sendPendingIfNeeded(context);
    }

    /**
     * A null event is ignored. When the queue is full, the oldest events are removed first. For
     * example, with a maximum of 3, the queue [a,b,c] plus d becomes [b,c,d]. The queue is
     * persisted before the send is scheduled, so the new event survives even if sending never
     * starts.
     */
    public synchronized void addEvent(AudienceEvent event) {
        if (event == null) {
            return;
        }
        while (isQueueFull()) {
            UserLog.d("Discarded Audience event - buffer is full");
            queue.remove();
        }
        EnqueuedEvent enqueuedEvent = new EnqueuedEvent(event);
        queue.add(enqueuedEvent);
        persistState();
        SDKLog.d("AudienceEventManager", " - Added audience event. Queue count: " + queue.size());
        config.getClass();
        scheduleSend(context, false);
    }

    public synchronized boolean isQueueFull() {
        // The >= test leaves room for exactly one append, so the queue never grows past
        // maxQueueSize.
        return queue.size() >= config.maxQueueSize;
    }

    /**
     * The two writes are independent, so a failed state write does not stop the queue write. The
     * queue is copied so that storage receives a snapshot.
     */
    public void persistState() {
        ErrorReporter errorReporter = this.errorReporter;
        try {
            stateStorage.write(state);
        } catch (Exception e) {
            SDKLog.e("Failed to store Audience state to storage. Some data may be lost.", e);
            errorReporter.reportNonFatalError(e);
        }
        try {
            ArrayList arrayList = new ArrayList(queue);
            eventStorage.write(arrayList);
        } catch (Exception e2) {
            SDKLog.e("Failed to store Audience event queue to storage. Some data may be lost.", e2);
            errorReporter.reportNonFatalError(e2);
        }
    }

    /**
     * Returns at once if a run is already pending. After a run ends normally, or through any
     * Throwable other than OutOfMemoryError, the finally block starts another run if events
     * remain, the network is up and the manager is not in the low-battery state. After an
     * OutOfMemoryError there is no automatic rerun; a later addEvent or a network change starts
     * the next one.
     */
    public void scheduleSend(Context context, boolean battery) {
        if (sending) {
            return;
        }
        sending = true;
        sendExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                boolean resend = false;
                try {
                    try {
                        sendEvents(AudienceEventManager.this, context, battery);
                        resend = true;
                    } catch (OutOfMemoryError e) {
                        SDKLog.w("OutOfMemoryError " + e.toString());
                    } catch (Throwable e) {
                        SDKLog.w("Exception " + e.toString());
                        resend = true;
                    }
                } finally {
                    synchronized (AudienceEventManager.this) {
                        sending = false;
                        // Events added while this run was finishing are sent by a new run.
                        if (resend && !queue.isEmpty() && networkAvailable && !state.lowBattery) {
                            scheduleSend(context, battery);
                        }
                    }
                }
            }
        });
    }

    /**
     * Levels from 0 to 0.2 count as low. So 0.2 is low, 0.21 is not, and a negative reading is
     * treated as not low.
     */
    public static boolean isBatteryLow(Context context) {
        float batteryLevel = Utils.getBatteryLevel(context);
        return batteryLevel >= 0.0f && batteryLevel <= 0.2f;
    }

    /**
     * Does nothing while the queue is empty or a run is active, because the active run keeps
     * draining the queue by itself.
     */
    public synchronized void sendPendingIfNeeded(Context context) {
        if (queue.isEmpty() || sending) {
            return;
        }
        if (this.isQueueFull()) {
            scheduleSend(context, false);
            return;
        }
        Iterator iterator = queue.iterator();
        if (iterator.hasNext()) {
            BaseEvent event = ((EnqueuedEvent) iterator.next()).event;
            config.getClass();
            scheduleSend(context, false);
        }
    }

    /**
     * Saves the collector host and script identifier of the event that triggered this state, so
     * that the battery events are sent to the same place. Failures to register the receiver are
     * ignored.
     */
    private void enterLowBatteryState(Context context, BaseEvent requestor) {
        if (!state.lowBattery && lowBatteryTracking) {
            UserLog.i("Audience - going to low battery state");
            state.lowBattery = true;
            state.hitCollectorHost = requestor.getHitCollectorHost();
            state.scriptIdentifier = requestor.getScriptIdentifier();
            if (context != null) try {
                context.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            } catch (Exception e) {
            }
            sendBatteryEvent(context, true);
        }
    }

    /**
     * The order matters: sendBatteryEvent reads the saved host and script identifier, so those are
     * cleared only afterwards. Sending then resumes through sendPendingIfNeeded.
     */
    public void exitLowBatteryState(Context context) {
        if (!state.lowBattery) {
            return;
        }
        UserLog.i("Audience - exiting low battery state");
        state.lowBattery = false;
        if (context != null) try {
            context.unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {
        }
        sendBatteryEvent(context, false);
        state.hitCollectorHost = null;
        state.scriptIdentifier = null;
        sendPendingIfNeeded(context);
    }

    /**
     * Returns true when the batch must wait. If the battery is low, tracking is on and this is not
     * a battery run, the manager enters the low state and skips. If the battery is low in any
     * other case, it skips only when already in the low state. If the battery is fine while in the
     * low state, it exits that state first and so returns false.
     */
    public boolean shouldSkipForBattery(Context context, boolean battery, EnqueuedEvent enqueuedEvent) {
        if (isBatteryLow(context)) {
            if (lowBatteryTracking && !battery) {
                BaseEvent event = enqueuedEvent.event;
                enterLowBatteryState(context, event);
                return true;
            }
        } else if (state.lowBattery) {
            exitLowBatteryState(context);
        }
        return state.lowBattery;
    }

    /**
     * Builds a DATA event stamped with the current time in seconds (_ts) and milliseconds (_mts),
     * plus _et set to battery_on or battery_off. The event is handed to its own sendEvent instead
     * of this queue.
     */
    public void sendBatteryEvent(Context context, boolean battery) {
        long currentTimeMillis = System.currentTimeMillis();
        AudienceEvent event = new AudienceEvent(context);
        event.setHitCollectorHost(state.hitCollectorHost);
        event.setScriptIdentifier(state.scriptIdentifier);
        event.setEventType(BaseEvent.EventType.DATA);
        event.addExtraParameter("_ts", String.valueOf(currentTimeMillis / 1000L));
        event.addExtraParameter("_mts", String.valueOf(currentTimeMillis));
        String batteryStatus = battery ? "battery_on" : "battery_off";
        event.addExtraParameter("_et", batteryStatus);
        event.sendEvent();
    }

    /**
     * Removes expired events from the head until the head is fresh or the queue is empty. Age is
     * counted in whole seconds through integer division. With a validity of 60, an event 60.9 s
     * old is kept and one 61 s old is dropped. These removals are written to storage only at the
     * next persistState.
     */
    public EnqueuedEvent peekValidEvent() {
        boolean deleteInvalid = true;
        while (deleteInvalid) {
            EnqueuedEvent event = (EnqueuedEvent) queue.peek();
            if (event == null || (System.currentTimeMillis() - event.createdTime) / 1000L <= this.config.eventValiditySeconds) {
                return event;
            } else {
                queue.remove(event);
                UserLog.d("Discarded outdated Audience event: " + event.event);
            }
        }
        return null;
    }

    /**
     * Runs on the send thread. Each outer pass builds a batch under the monitor, then sends it
     * without holding the monitor, so addEvent is not blocked during network I/O or the retry
     * sleeps.
     */
    public static void sendEvents(AudienceEventManager instance, Context context, boolean battery) {
        while (true) {
            Uri uri = Uri.EMPTY;
            ArrayList list = new ArrayList();

            synchronized (instance) {
                SDKLog.d("Remaining Audience events: " + instance.queue.size());
                if (instance.queue.isEmpty() || !instance.networkAvailable) {
                    return;
                }
                EnqueuedEvent firstEvent = instance.peekValidEvent();
                if (firstEvent == null || instance.shouldSkipForBattery(context, battery, firstEvent)) {
                    return;
                }

                Uri.Builder builder = firstEvent.event.getBaseHitUri().buildUpon();

                // The common parameters are appended once, ahead of all the per-event parameters
                // in the batch.
                AudienceSupport.appendParams(builder, BaseEvent.getCommonParams(context));
                String currentCollector = firstEvent.event.getHitCollectorHost();

                // Batch queued events for the same collector into one hit
                for (Iterator iterator = instance.queue.iterator(); iterator.hasNext(); ) {
                    EnqueuedEvent event = (EnqueuedEvent) iterator.next();
                    String collector = event.event.getHitCollectorHost();
                    // An event with a null collector does not end the batch. The batch stops at
                    // the first event with a different non-null host, and later events for the
                    // first host wait for a later pass.
                    if (collector != null && !collector.equals(currentCollector)) {
                        break;
                    }
                    long now = System.currentTimeMillis();

                    // An event older than 5 s carries its own creation time, so the hit reports
                    // when it happened and not when it was sent. For example, an event created 12
                    // s ago gets _ts equal to createdTime/1000.
                    if ((now - event.createdTime) / 1000L > 5L) {
                        event.event.addExtraParameter("_ts", String.valueOf(event.createdTime / 1000L));
                        event.event.addExtraParameter("_mts", String.valueOf(event.createdTime));
                    }

                    AudienceSupport.appendParams(builder, event.event.getEventParams());

                    String urlTooLong = builder.toString();
                    // The builder already holds the event that crossed 8000 chars. uri keeps the
                    // last build under the limit, and that event stays queued for the next batch,
                    // unless it is the first in the batch, which is then sent alone.
                    if (urlTooLong.length() > 8000 && !list.isEmpty()) {
                        break;
                    }
                    list.add(event);
                    uri = builder.build();
                }
            }

            // The nc parameter is added after batching, so it is not counted in the 8000-character
            // check.
            if (!Config.isUserTrackingEnabled()) {
                uri = uri.buildUpon().appendQueryParameter("nc", "1").build();
            }

            String hitUrl = uri.toString();
            // The delay is in seconds. Each failure adds a random 0 to 2×delay and caps the result
            // at 3600. For example, 5 may become 5+7=12, then 12+20=32.
            int delay = 5;

            while (true) {
                boolean sendResulted = false;
                // When the network is marked unavailable, the inner loop breaks without removing
                // anything. The outer loop then returns at its network check, and the batch stays
                // queued.
                if (instance.networkAvailable) {
                    SDKLog.v("Sending Audience hit: " + hitUrl);
                    try {
                        HashMap<String, String> headers = new HashMap<>();
                        String ua = instance.userAgentResolver.get();
                        if (ua != null) {
                            headers.put("User-Agent", ua);
                        }
                        // Any Throwable counts as a failure, and the same URL is sent again after
                        // the sleep. The response is not examined.
                        instance.httpClient.get(new URL(hitUrl), headers, null);
                        sendResulted = true;
                    } catch (Throwable th) {
                        SDKLog.w("AudienceEventManager", " - Sending Audience event failed (will retry). Exception: ", th);
                    }
                    if (!sendResulted) {
                        delay = Math.min(delay + instance.random.nextInt(delay * 2 + 1), 3600);
                        try {
                            Thread.sleep((long) delay * 1000);
                        } catch (InterruptedException e) {
                            SDKLog.e("AudienceEventManager", "Exception during busy-waiting", e);
                        }
                        continue;
                    }
                }
                if (sendResulted) {
                    SDKLog.d("Audience hit send OK (" + list.size() + " events)");
                    synchronized (instance) {
                        // Removes only the events that were sent, so events added during the send
                        // stay queued. The timestamp is set after persisting, so it reaches
                        // storage at the next persistState.
                        instance.queue.removeAll(list);
                        instance.persistState();
                        instance.state.timestamp = System.currentTimeMillis() / 1000L;
                    }
                }
                break;
            }
        }
    }

    /**
     * Serialized with Gson into the preference set up for it. timestamp holds the time of the last
     * successful hit, in seconds.
     */
    public static final class AudienceState {
        public String hitCollectorHost;
        public volatile long timestamp;
        public boolean lowBattery;
        public String scriptIdentifier;
    }

}
