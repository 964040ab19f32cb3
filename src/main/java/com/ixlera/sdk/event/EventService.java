/*
 * Background JobIntentService that stores tracking events in a local queue and uploads them to the
 * server in batches. enqueueEvent and requestFlush post intents to it. onHandleWork stores an
 * added event and tries a send once the queue reaches the minimum batch size, while a flush sends
 * whatever is queued. A send may first need a server time sync, shifts each event's time to server
 * time, and works batch by batch until the queue is empty or a request fails. Events leave the
 * queue only once the server accepts or rejects them, and an application-started event is uploaded
 * on its own through the single-event API.
 */
package com.ixlera.sdk.event;

import androidx.core.app.JobIntentService;
import okhttp3.ResponseBody;
import retrofit2.Response;
import android.content.Context;
import android.content.Intent;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.manager.settings.SessionRegistry;
import com.ixlera.sdk.core.startup.ServerTimeSync;
import com.ixlera.sdk.core.utils.ContextLogger;
import com.ixlera.sdk.core.utils.Log2;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.error.ApiErrorBody;
import com.ixlera.sdk.error.ApiErrorCause;
import com.ixlera.sdk.event.repository.EventRepository;
import com.ixlera.sdk.event.repository.RemoteEventRepository;
import com.ixlera.sdk.event.queue.EventQueue;
import com.ixlera.sdk.event.storage.QueuedEvent;
import com.ixlera.sdk.event.storage.SqliteEventStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventService extends JobIntentService {

    private static final int WORK_ID = 420;

    private EventRepository eventApi;
    private EventQueue eventQueue;
    private ServerTimeSync timeSyncManager;

    /**
     * Decided once in the constructor. Without an SDK application context, onCreate skips looking
     * up its dependencies and onHandleWork ignores every intent.
     */
    private boolean initialized;

    public EventService() {
        initialized = isContextAvailable();
    }

    public static void enqueueEvent(Context context, Event event) {
        Intent intent = new Intent();
        intent.setAction("add_event");
        intent.putExtra("event", event);
        enqueueWork(context, intent);
    }

    public static void requestFlush(Context context) {
        Intent intent = new Intent();
        intent.setAction("flush");
        enqueueWork(context, intent);
    }

    private static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, EventService.class, WORK_ID, intent);
    }

    /**
     * A NullPointerException from the context lookup is treated the same as a null context.
     */
    private boolean isContextAvailable() {
        boolean contextAvailable;
        try {
            contextAvailable = Ixlera.getApplicationContext() != null;
        } catch (NullPointerException e) {
            contextAvailable = false;
        }
        return contextAvailable;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (initialized) {
            eventApi = RemoteEventRepository.getInstance();
            eventQueue = SqliteEventStorage.getInstance();
            timeSyncManager = ServerTimeSync.getInstance();
        }

        ContextLogger.debug(this, "### onCreate ### " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ContextLogger.debug(this, "### onDestroy ### " + this);
    }

    @Override
    public void onHandleWork(Intent intent) {
        if (!initialized)
            return;

        final String action = intent.getAction();

        if ("add_event".equals(action)) {
            Event event = null;
            try {
                // If the extra cannot be deserialized, the whole local queue is cleared and the
                // intent is dropped, because event stays null.
                event = (Event) intent.getSerializableExtra("event");
            } catch (Exception e) {
                e.printStackTrace();
                Log2.info("Removing events...");
                eventQueue.clear();
            }
            if (event != null) {
                processEvent(event);
            }
        } else if ("flush".equals(action)) {
            sendQueuedEvents(true);
        }
    }

    @Override
    public boolean onStopCurrentWork() {
        return super.onStopCurrentWork();
    }

    private void processEvent(Event event) {
        ContextLogger.debug(this, "Event count = " + eventQueue.count());

        // Only a successful add triggers a send, and that send is not forced, so it still waits
        // for the minimum batch size.
        if (eventQueue.add(event)) {
            sendQueuedEvents(false);
        }
    }

    private void sendQueuedEvents(boolean forced) {

        long queueSize = eventQueue.count();
        Log2.info("Events queue size: " + queueSize);

        // When backend time sync is required but has not happened, a sync is started and this send
        // attempt ends. The queued events stay for a later trigger.
        if (!timeSyncManager.isSynced() && Ixlera.settings.tracker.isBackendTimeSyncRequired) {
            timeSyncManager.syncServerTime();
            return;
        }

        // A flush ignores the minimum batch size. For example, with minBatchSize 10 and 3 queued
        // events, an add sends nothing but a flush sends all 3.
        boolean queueReady = forced || queueSize >= Ixlera.settings.tracker.minBatchSize;

        if (!queueReady)
            return;

        Log2.info("Sending events started");

        // Each pass loads up to maxBatchSize events. The loop ends when the queue is empty, on a
        // connection error, or when the server error handling asks to stop.
        while (queueSize > 0) {
            List<QueuedEvent> queuedEvents = eventQueue.loadBatch(Ixlera.settings.tracker.maxBatchSize);
            List<Event> events = new ArrayList<>(queuedEvents.size());

            // An application-started event is sent alone through the single event API
            QueuedEvent singleEvent = null;
            for (QueuedEvent queuedEvent : queuedEvents) {
                Event event = queuedEvent.getEvent();
                Date oldEventTime = event.getEventTime();
                // The adjusted time is set on the in-memory event that gets sent. Events after an
                // application-started event are not touched in this pass.
                Date newEventTime = timeSyncManager.adjustToServerTime(oldEventTime);
                event.setEventTime(newEventTime);
                // Scanning stops at the first application-started event. Events collected before
                // it are not sent in this pass and stay queued for the next one.
                if (event.getType().equals("application-started")) {
                    singleEvent = queuedEvent;
                    break;
                }
                else {
                    events.add(event);
                }
            }

            final boolean useSingleEventApi = singleEvent != null;

            Response<ResponseBody> response;
            try {
                // Blocks until the repository call emits its first value. Any exception ends the
                // whole send and leaves the queue unchanged.
                response = fetchEventsBatch(useSingleEventApi, singleEvent, events);
            } catch (Exception e) {
                e.printStackTrace();
                ContextLogger.error(this, "Failed to send events: " + e.getMessage());
                Log2.error("Sending events failed due to connection error");
                return;
            }

            if (response.isSuccessful()) {
                onSendSucceeded(useSingleEventApi, singleEvent, queuedEvents);
            } else {
                // When a single event failed, only that event is passed, so an index in the error
                // refers to it alone.
                boolean success = handleSendError(response,
                        useSingleEventApi ? Collections.singletonList(singleEvent) : queuedEvents);
                if (!success) {
                    return;
                }
            }

            // Counts the queue again from storage, so the loop ends once sends have drained it.
            queueSize = eventQueue.count();
        }

        Log2.info("Sending events finished");
    }

    private Response<ResponseBody> fetchEventsBatch(boolean useSingEventApi, QueuedEvent singleEvent, List<Event> events) throws Exception {
        return useSingEventApi
                ? (Response) eventApi.sendEvent(singleEvent.getEvent()).blockingFirst()
                : (Response) eventApi.sendBatch(events).blockingFirst();
    }

    /**
     * Success for a single event also tells SessionRegistry that application-started was
     * delivered. Success for a batch removes every event loaded for that batch.
     */
    private void onSendSucceeded(boolean useSingEvent, QueuedEvent singleEvent, List<QueuedEvent> queuedEvents) {
        if (useSingEvent) {
            eventQueue.remove(singleEvent);
            SessionRegistry.getInstance().onApplicationStartedSent();
        } else {
            eventQueue.removeAll(queuedEvents);
        }
        Log2.info("Sending events succeed");
    }

    /**
     * Returns true to go on to the next batch and false to stop sending. Only a 400 with no
     * causes, or one whose causes all name a list index that can be read, returns true.
     */
    private boolean handleSendError(Response<ResponseBody> response, List<QueuedEvent> queuedEvents) {
        ContextLogger.error(this, "Failed to send events. Server error: " + response.code());
        ApiError apiError = new ApiError(response);
        switch (apiError.getHttpErrorCategory()) {
            case UNAUTHORIZED:
                Log2.error("Sending events failed due to invalid Api Key");
                // Do not send any events
                return false;
            case BAD_REQUEST:
                ApiErrorBody errorBody = apiError.getErrorBody();
                try {
                    List<ApiErrorCause> errorCauses = errorBody.getErrorCauses();
                    // With no causes, the whole batch is dropped and sending continues.
                    if (errorCauses.isEmpty()) {
                        // Remove all events when no error causes are given
                        eventQueue.removeAll(queuedEvents);
                    }
                    for (ApiErrorCause error : errorCauses) {
                        String errorField = error.getField();

                        // A cause without a field stops sending, but events removed for earlier
                        // causes stay removed.
                        if (errorField == null) {
                            // No field key in error
                            return false;
                        }

                        // Try to find `index` int in the queuedEvents list
                        Pattern regex = Pattern.compile("\\blist\\b\\[\\d+]");
                        // The pattern finds a token such as list[3] inside the field path.
                        Matcher matcher = regex.matcher(errorField);

                        if (matcher.find()) {

                            // Get event index
                            String number = matcher.group();
                            // Strips the leading "list[" (5 characters) and the trailing "]". For
                            // example, "list[12]" gives "12", the event's position in the loaded
                            // batch.
                            number = number.substring(5, number.length() - 1);
                            int index = Integer.parseInt(number);

                            // Get event
                            QueuedEvent event =
                                    queuedEvents.get(index);

                            Log2.error("Sending event:\n"
                                    + event.getEvent()
                                    + "\nfailed with message: "
                                    + error.getMessage());
                            // Remove bad event from the DB
                            eventQueue.remove(event);

                        } else {
                            // Cannot parse the error cause - stop sending
                            return false;
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, for example a null errorBody or an index outside the
                    // batch, stops sending without removing further events.
                    ContextLogger.debug(this, e.toString());

                    if (errorBody != null) Log2.error(errorBody.toString());

                    return false;
                }
                Log2.error("Sending events failed");
                return true;
            // Every other category, such as a server error, ends this send and keeps the events
            // queued.
            default:
                return false;
        }
    }
}
