// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served.
// Defaults are read from the app's XML resource. A fetch asks the config server for the project's
// values (here the stand-in server, at the app's firebase_remote_config_url), at most once per
// minimum fetch interval as the library does, and activation makes the fetched values the active
// ones.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.standin.DefaultApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Unlike the library, nothing here is kept on disk: settings, the last fetch, its time and the
 * activated values live only in this object, so a new process, or a new instance after the default
 * app changes, starts from the defaults and fetches again whatever the minimum interval.
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Context context;
    private final Executor executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "FirebaseRemoteConfig");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchTime;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
    }

    /** The default FirebaseApp's instance. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = DefaultApp.app();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the &lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt; pairs of an XML resource. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        // The task is already complete on return, and a parse error fails it and keeps the
        // previous defaults, where the library logs the error and uses the entries it read before
        // it.
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null && value != null) {
                        read.put(key, value);
                    }
                    if ("entry".equals(xml.getName())) {
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = xml.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = xml.getText();
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            return Tasks.forException(e);
        }
        defaults.clear();
        defaults.putAll(read);
        return Tasks.forResult(null);
    }

    /** Fetches (or, within the minimum interval, keeps the last fetch), then activates: true when values changed. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            fetch();
            return activate();
        });
    }

    private void fetch() throws IOException, org.json.JSONException {
        long now = System.currentTimeMillis();
        FirebaseRemoteConfigSettings current;
        synchronized (this) {
            current = settings;
            if (fetched != null && now - lastFetchTime < current.getMinimumFetchIntervalInSeconds() * 1000L) return;
        }
        int urlId = context.getResources().getIdentifier("firebase_remote_config_url", "string", context.getPackageName());
        if (urlId == 0) throw new IOException("No config server (string firebase_remote_config_url)");
        URL url = new URL(context.getString(urlId) + "v1/projects/" + app.getOptions().getProjectId() + "/namespaces/firebase:fetch");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout((int) current.getFetchTimeoutInSeconds() * 1000);
        connection.setReadTimeout((int) current.getFetchTimeoutInSeconds() * 1000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("appId", app.getOptions().getApplicationId()).toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("Fetch failed: HTTP " + connection.getResponseCode());
        }
        String body;
        try (InputStream in = connection.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject entries = new JSONObject(body).optJSONObject("entries");
        Map<String, String> values = new HashMap<>();
        if (entries != null) {
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, entries.getString(key));
            }
        }
        synchronized (this) {
            fetched = values;
            lastFetchTime = now;
        }
    }

    private synchronized boolean activate() {
        // Activation compares values, not fetch times: a fresh fetch whose values equal the active
        // ones gives false here, where the library gives true.
        if (fetched == null || fetched.equals(activated)) return false;
        activated.clear();
        activated.putAll(fetched);
        return true;
    }

    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        for (Map<String, String> source : new Map[]{activated, defaults}) {
            String value = (String) source.get(key);
            if (value != null && TRUE.matcher(value).matches()) return true;
            if (value != null && FALSE.matcher(value).matches()) return false;
        }
        return false;
    }
}
