/*
 * Builds the shared services once per process on the first init and hands them out through
 * getters. Later init calls return the same object and ignore their context. Gson wraps each value
 * declared as BaseEvent as {"kind": class name, "data": fields}, so a stored hit reads back as its
 * own subclass. Work runs on daemon threads from one cached pool or is posted to the main looper.
 */
package com.gemius.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.gemius.sdk.audience.BaseEvent;
import com.gemius.sdk.internal.communication.HTTPClient;
import com.gemius.sdk.internal.errorreport.ErrorReporter;
import com.gemius.sdk.internal.utils.resolver.Resolver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * What the Gemius SDK's parts share, made once per process: Gson (which keeps each queued hit
 * with its class), the HTTP client, the resolvers for the user agent and the device and app-set
 * ids, the executors and the error reporter.
 */
public final class Dependencies {

    /**
     * Set once, under the class lock in init, and never reset.
     */
    private static Dependencies instance;

    private final Gson gson;
    private final HTTPClient httpClient = new HTTPClient();
    private final ErrorReporter errorReporter = new ErrorReporter();
    /**
     * Daemon threads do not keep the process from exiting. The cached pool reuses idle threads and
     * starts new ones when all are busy.
     */
    private final ThreadFactory threadFactory = runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    };
    private final ExecutorService commonExecutor = Executors.newCachedThreadPool(threadFactory);
    /**
     * Every execute call posts the runnable to the main looper, so it runs later on the UI thread,
     * never inline on the caller's thread.
     */
    private final Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;
    /**
     * Reads the "http.agent" system property on each get, and the result may be null.
     */
    private final Resolver<String> systemUserAgentResolver = () -> System.getProperty("http.agent");
    private final Resolver<String> deviceIdResolver;
    private final Resolver<String> appSetIdResolver;

    private Dependencies(Context context) {
        gson = new GsonBuilder()
                .registerTypeAdapter(BaseEvent.class, (JsonSerializer<BaseEvent>) (event, type, ctx) -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("kind", event.getClass().getName());
                    json.add("data", ctx.serialize(event, event.getClass()));
                    return json;
                })
                .registerTypeAdapter(BaseEvent.class, (JsonDeserializer<BaseEvent>) (json, type, ctx) -> {
                    JsonObject object = json.getAsJsonObject();
                    try {
                        // The stored class name is loaded by reflection. Renaming or moving an
                        // event class makes hits saved under the old name fail with
                        // JsonParseException.
                        return ctx.deserialize(object.get("data"), Class.forName(object.get("kind").getAsString()));
                    } catch (ClassNotFoundException e) {
                        throw new JsonParseException(e);
                    }
                })
                .create();
        // Reads the system's ANDROID_ID each time get is called.
        deviceIdResolver = () -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences preferences = context.getSharedPreferences("gemius_ids", Context.MODE_PRIVATE);
        appSetIdResolver = () -> {
            // Locking on the preferences object makes concurrent first calls agree on one id
            // instead of each making its own.
            synchronized (preferences) {
                String id = preferences.getString("app_set_id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later calls in this process find the same id.
                    preferences.edit().putString("app_set_id", id).apply();
                }
                return id;
            }
        };
    }

    public static synchronized Dependencies init(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton holds no activity for the life of
            // the process.
            instance = new Dependencies(context.getApplicationContext());
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public HTTPClient getHttpClient() {
        return httpClient;
    }

    public Resolver<String> getSystemUserAgentResolver() {
        return systemUserAgentResolver;
    }

    public Resolver<String> getDeviceIdResolver() {
        return deviceIdResolver;
    }

    public Resolver<String> getAppSetIdResolver() {
        return appSetIdResolver;
    }

    public Executor getCommonExecutor() {
        return commonExecutor;
    }

    public ThreadFactory getThreadFactory() {
        return threadFactory;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
