// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not
// served. Nothing is uploaded: the collection choice is kept in preferences as the library keeps
// it, and log lines and exceptions are recorded here.
package com.google.firebase.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.standin.DefaultApp;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private final SharedPreferences preferences;
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    private FirebaseCrashlytics(Context context) {
        preferences = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics(DefaultApp.context());
        }
        return instance;
    }

    /** Null drops the stored choice, so the default (on) applies again. */
    public void setCrashlyticsDataCollectionEnabled(Boolean enabled) {
        if (enabled == null) {
            preferences.edit().remove("firebase_crashlytics_collection_enabled").apply();
        } else {
            preferences.edit().putBoolean("firebase_crashlytics_collection_enabled", enabled).apply();
        }
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return preferences.getBoolean("firebase_crashlytics_collection_enabled", true);
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(exceptions);
    }
}
