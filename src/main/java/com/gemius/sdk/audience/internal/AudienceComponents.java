/*
 * Builds, once per process, the two event managers of the audience module and the storage and
 * network pieces they run on. The constructor takes shared services from Dependencies. It then
 * gives each manager its own network-change provider and its own persisted queue. Both queues are
 * string sets in the same SharedPreferences under different keys, turned back into objects with
 * Gson and sorted by event creation time. Both managers share one HTTP client and one resolver
 * bundle. getInstance creates the object on its first call, using the application context, and
 * returns that same object on every later call.
 */
package com.gemius.sdk.audience.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.gemius.sdk.internal.Dependencies;
import com.gemius.sdk.internal.communication.HTTPClient;
import com.gemius.sdk.internal.errorreport.ErrorReporter;
import com.gemius.sdk.internal.storage.GsonSerializingSetStorage;
import com.gemius.sdk.internal.storage.GsonSerializingStorage;
import com.gemius.sdk.internal.storage.SharedPreferencesStringSetStorage;
import com.gemius.sdk.internal.storage.SharedPreferencesStringStorage;
import com.gemius.sdk.internal.storage.SortingStorage;
import com.gemius.sdk.internal.utils.network.LegacyNetworkInfoProvider;
import com.gemius.sdk.internal.utils.network.NetworkCallbackNetworkInfoProvider;
import com.gemius.sdk.internal.utils.network.NetworkInfoProvider;
import com.google.gson.Gson;
import useragent.ResolverBundle;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public final class AudienceComponents {

    /**
     * Written only inside the synchronized getInstance, so it is set exactly once unless something
     * else assigns it.
     */
    public static AudienceComponents instance;

    public final AudienceEventManager audienceEventManager;
    public final NetpanelEventManager netpanelEventManager;

    public AudienceComponents(Context context) {
        Dependencies deps = Dependencies.init(context);

        /*
         * Common
         */
        SharedPreferences prefs = AudienceSupport.getPreferences(context);
        Gson gson = deps.getGson();
        HTTPClient httpClient = deps.getHttpClient();
        // One bundle is shared by both managers, and each uses it as its user-agent resolver.
        ResolverBundle resolverBundle = new ResolverBundle(deps.getSystemUserAgentResolver(), deps.getDeviceIdResolver(),
                deps.getAppSetIdResolver(), deps.getCommonExecutor());

        /*
         * AudienceEventManager
         */
        NetworkInfoProvider audienceNetworkInfoProvider =
                android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new NetworkCallbackNetworkInfoProvider() : new LegacyNetworkInfoProvider();
        ThreadFactory audienceThreadFactory = deps.getThreadFactory();
        ErrorReporter audienceErrorReporter = deps.getErrorReporter();
        Executor audienceMainExecutor = deps.getMainThreadExecutor();
        // The manager state (collector host, script identifier, low-battery flag, timestamp) is
        // stored as a single JSON string under its own preference key.
        GsonSerializingStorage audienceEventManagerStateStorage = new GsonSerializingStorage<>(gson,
                AudienceEventManager.AudienceState.class, new SharedPreferencesStringStorage(prefs, "pref_audience_event_manager_state"));
        SharedPreferencesStringSetStorage stringSetStorage = new SharedPreferencesStringSetStorage(prefs, "pref_unsent_tracking_list");
        // A string set has no order, so SortingStorage restores creation-time order when the queue
        // is read back; this keeps the oldest event at the head of the queue.
        SortingStorage eventQueueStorage = new SortingStorage<>(new EnqueuedEvent.CreatedTimeOrder(),
                new GsonSerializingSetStorage<>(gson, EnqueuedEvent.class, stringSetStorage));
        // This constructor reads both storages right away and may start sending, so every storage
        // and provider above must already exist.
        audienceEventManager = new AudienceEventManager(context, httpClient, resolverBundle, eventQueueStorage,
                audienceEventManagerStateStorage, audienceNetworkInfoProvider, audienceThreadFactory, audienceErrorReporter, audienceMainExecutor);

        /*
         * NetpanelEventManager
         */
        NetworkInfoProvider netpanelNetworkInfoProvider =
                android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new NetworkCallbackNetworkInfoProvider() : new LegacyNetworkInfoProvider();
        // Netpanel gets its own network provider instance, chosen by API level just like the
        // audience one, so each manager registers its own listener.
        ThreadFactory netpanelThreadFactory = deps.getThreadFactory();
        Executor netpanelMainExecutor = deps.getMainThreadExecutor();
        // The key differs from the audience queue key, so the two queues never overwrite each
        // other even though they share prefs and Gson.
        SharedPreferencesStringSetStorage netpanelStringSetStorage = new SharedPreferencesStringSetStorage(prefs, "netpanel_event_queue");
        SortingStorage netpanelQueueStorage = new SortingStorage<>(new EnqueuedEvent.CreatedTimeOrder(),
                new GsonSerializingSetStorage<>(gson, EnqueuedEvent.class, netpanelStringSetStorage));

        // No error reporter is passed here, and the Netpanel constructor reads its queue without a
        // try, so a failed read there propagates out of this constructor and out of getInstance.
        netpanelEventManager = new NetpanelEventManager(context, httpClient, resolverBundle, netpanelQueueStorage,
                netpanelNetworkInfoProvider, netpanelThreadFactory, netpanelMainExecutor);
    }

    /**
     * Being synchronized prevents two concurrent first calls from building two instances. Using
     * the application context keeps the singleton from holding a shorter-lived context.
     */
    public static synchronized AudienceComponents getInstance(Context context) {
        if (instance == null) {
            instance = new AudienceComponents(context.getApplicationContext());
        }
        return instance;
    }
}
