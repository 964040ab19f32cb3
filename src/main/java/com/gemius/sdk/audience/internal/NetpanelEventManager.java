/*
 * Keeps a bounded, persisted queue of Netpanel events and sends each event as its own GET hit on
 * one background thread. addEvent skips an event equal to one already queued, drops the oldest
 * when full, persists, and calls scheduleSend. The scheduled flag keeps at most one send task
 * pending or running. sendQueuedEvents loops while events remain: it drops expired heads, sends
 * the head, and removes it only after success, sleeping for growing random times after failures.
 * All queue access goes through the static lock.
 */
package com.gemius.sdk.audience.internal;

import android.content.Context;
import android.net.Uri;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.NetpanelEvent;
import com.gemius.sdk.audience.NetpanelEventSettings;
import com.gemius.sdk.internal.communication.HTTPClient;
import com.gemius.sdk.internal.log.SDKLog;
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
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Internal use only!
 * Class managing internal storage of events and sending of their hits.
 */
public final class NetpanelEventManager {

    /**
     * Static, so every instance shares it. It guards the queue, each persist, and each change to
     * scheduled.
     */
    public static final Object lock = new Object();
    public final NetpanelEventSettings config = NetpanelEventSettings.instance;
    public final Context context;
    public final HTTPClient httpClient;
    public final NetworkInfoProvider networkInfoProvider;
    public final Executor mainExecutor;
    public final Resolver<String> userAgentResolver;
    public final Storage<List<EnqueuedEvent>> storage;
    public final ExecutorService sendExecutor;
    /**
     * Set when the network is lost during a run, and reset at the start of each send task.
     */
    public volatile boolean sendAborted;
    public volatile boolean networkAvailable = false;
    /**
     * True from scheduleSend until the finally block of the task it queued.
     */
    public volatile boolean scheduled = false;
    public final LinkedList queue = new LinkedList();
    public final Random random = new Random();

    public NetpanelEventManager(Context context, HTTPClient httpClient, ResolverBundle resolverBundle,
                                SortingStorage eventQueueStorage, NetworkInfoProvider networkInfoProvider,
                                ThreadFactory threadFactory, Executor mainExecutor) {
        this.mainExecutor = mainExecutor;
        this.context = context.getApplicationContext();
        this.httpClient = httpClient;
        this.userAgentResolver = resolverBundle;
        this.storage = eventQueueStorage;
        this.networkInfoProvider = networkInfoProvider;
        this.sendExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("GemiusSDK.NetpanelEventManager", threadFactory));

        networkAvailable = Utils.isNetworkAvailable(this.context);
        networkInfoProvider.setListener(new NetpanelNetworkListener(this, this.context));
        networkInfoProvider.enable(this.context);

        // Read without a try, so a storage failure propagates out of the constructor. Any non-null
        // list, even an empty one, starts a run; with an empty queue that run ends at once.
        List<EnqueuedEvent> loadedEvents = (List<EnqueuedEvent>) eventQueueStorage.read();
        if (loadedEvents != null) {
            queue.addAll(loadedEvents);
            if (!scheduled) {
                scheduleSend(this.context);
            }
        }
    }

    /**
     * An event equal to one already queued (by EnqueuedEvent equality) is not added, but a send is
     * still scheduled. When full, events are dropped from the head until there is room. For
     * example, with a maximum of 3, [a,b,c] plus d gives [b,c,d].
     */
    public void addEvent(NetpanelEvent event) {
        EnqueuedEvent enqueuedEvent = new EnqueuedEvent(event);
        synchronized (lock) {
            if (!queue.contains(enqueuedEvent)) {
                if (queue.size() < config.maxQueueSize) {
                    queue.add(enqueuedEvent);
                } else {
                    while (!queue.isEmpty() && queue.size() >= config.maxQueueSize) {
                        queue.remove();
                    }
                    queue.add(enqueuedEvent);
                }
                persistQueue();
            }
            SDKLog.d("NetpanelTrackerService", " - Added track event:" + queue.size());
            if (!scheduled) {
                scheduleSend(context);
            }
        }
    }

    public void sendQueuedEvents(Context context) {
        // nextDelay grows across the whole run and is never reset after a success, so a later
        // failure in the same run sleeps from the grown value.
        int nextDelay = 5;
        while (hasEvents() && !sendAborted) {
            // Once the network is lost, the run stops. The finally block in scheduleSend does not
            // reschedule because the network is down, and NetpanelNetworkListener restarts sending
            // when it returns.
            if (!networkAvailable) {
                sendAborted = true;
                return;
            }
            EnqueuedEvent enqueuedEvent = peekValidEvent();
            if (enqueuedEvent == null || !(enqueuedEvent.event instanceof NetpanelEvent)) {
                continue;
            }

            NetpanelEvent event = (NetpanelEvent) enqueuedEvent.event;
            Uri uri = event.getHitUri(context);
            if (!Config.isUserTrackingEnabled()) {
                uri = uri.buildUpon().appendQueryParameter("nc", "1").build();
            }

            boolean sent = false;
            try {
                HashMap<String, String> headers = new HashMap<>();
                config.getClass();
                String userAgent = event.getCustomUserAgent();
                if (userAgent == null) {
                    userAgent = userAgentResolver.get();
                }
                // The suffix is added both to a custom user agent and to a resolved one.
                userAgent += AudienceSupport.userAgentSuffix(context);
                headers.put("User-Agent", userAgent);
                httpClient.get(new URL(uri.toString()), headers, null);
                sent = true;
            } catch (Throwable t) {
                SDKLog.w("Exception during sending event: " + t.toString());
            }

            synchronized (lock) {
                if (sent) {
                    try {
                        // Removal uses equality. If the head was dropped in the meantime as
                        // expired, nothing is removed.
                        queue.remove(enqueuedEvent);
                    } catch (NoSuchElementException e) {
                        SDKLog.e("NetpanelTrackerService", "Could not remove unexpected event: " + enqueuedEvent);
                    }
                    persistQueue();
                }
            }

            if (sendAborted) {
                return;
            }
            if (!sent) {
                try {
                    // Uses the same backoff as the audience manager: add a random 0 to 2×delay,
                    // then cap at 3600 s. The sleep happens without holding the lock, so addEvent
                    // is not blocked.
                    nextDelay = Math.min(nextDelay + random.nextInt(nextDelay * 2 + 1), 3600);
                    Thread.sleep((long) nextDelay * 1000);
                } catch (Exception e) {
                    SDKLog.e("NetpanelTrackerService", "Exception during busy-waiting", e);
                }
            }
        }
    }

    // Like LinkedList.peek, but drops events older than the configured validity time
    public EnqueuedEvent peekValidEvent() {
        synchronized (lock) {
            EnqueuedEvent enqueuedEvent;
            // The comparison below is inclusive. With a validity of 60, an event exactly 60000 ms
            // old is still sent. Each drop is persisted at once.
            int eventValidTimeMillis = config.eventValiditySeconds * 1000;
            while (!queue.isEmpty()) {
                enqueuedEvent = (EnqueuedEvent) queue.peek();
                if (enqueuedEvent != null && System.currentTimeMillis() <= enqueuedEvent.createdTime + eventValidTimeMillis) {
                    return enqueuedEvent;
                } else {
                    queue.remove(enqueuedEvent);
                    persistQueue();
                }
            }
            return null;
        }
    }

    public boolean hasEvents() {
        synchronized (lock) {
            // Holds true when the queue has at least one event; that is the value returned.
            boolean isEmpty = !queue.isEmpty();
            int size = queue.size();
            SDKLog.d("NetpanelTrackerService", " - More updates:" + isEmpty + " size:" + size);
            return isEmpty;
        }
    }

    /**
     * The queue is copied under the lock so that storage gets a consistent snapshot. Exceptions
     * from write propagate to the caller.
     */
    public void persistQueue() {
        synchronized (lock) {
            ArrayList list = new ArrayList(queue);
            storage.write(list);
        }
    }

    /**
     * The flag is checked and set under the lock, so concurrent callers cannot start two tasks.
     * The finally block clears the flag and queues a new run if the network is up and events
     * remain, so events added as a run was ending are still sent.
     */
    public void scheduleSend(final Context context) {
        synchronized (lock) {
            if (scheduled) {
                return;
            }
            scheduled = true;
            sendExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendAborted = false;
                        sendQueuedEvents(context);
                    } catch (Throwable t) {
                        SDKLog.w("Exception " + t.toString());
                        scheduleSend(context);
                    } finally {
                        synchronized (lock) {
                            scheduled = false;
                            if (networkAvailable && !queue.isEmpty()) {
                                scheduleSend(context);
                            }
                        }
                    }
                }
            });
        }
    }

}
