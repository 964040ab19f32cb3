// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served:
// the analytics service is Google's, so this plain stand-in records what it is given (and logs it).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    /** One logged event: its name and a copy of its parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private Bundle defaultEventParameters = new Bundle();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name and parameters are kept and logged as given, and nothing is sent; Firebase
     * Analytics drops events with invalid names.
     */
    public synchronized void logEvent(String name, Bundle params) {
        Bundle all = new Bundle(defaultEventParameters);
        if (params != null) {
            all.putAll(params);
        }
        events.add(new LoggedEvent(name, all));
        Log.i("FirebaseAnalytics", "Logging event: name=" + name + ", params=" + all);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }

    /**
     * Firebase Analytics has no such accessor; it exposes what this stub recorded.
     */
    public synchronized List<LoggedEvent> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new HashMap<>(userProperties));
    }
}
