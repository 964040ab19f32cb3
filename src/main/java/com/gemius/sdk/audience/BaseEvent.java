/*
 * Describes one Gemius hit and builds its query parameters. Subclasses fill in the collector host
 * and script identifier and decide where sendEvent queues the hit. A full hit is getBaseHitUri
 * plus getCommonParams (screen, language, app) plus getEventParams (id, type, extra). The context
 * is transient, so Gson leaves it out when a hit is stored as JSON, and a hit read back gets no
 * context from that JSON.
 */
package com.gemius.sdk.audience;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.gemius.sdk.Config;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A Gemius hit: where it goes (the hit collector host), whose it is (the script identifier), its
 * type and its extra parameters.
 */
public abstract class BaseEvent {

    /** The hit types, as sent in "et". */
    public enum EventType {
        FULL_PAGEVIEW("view"),
        PARTIAL_PAGEVIEW("pview"),
        ACTION("action"),
        DATA("data");

        private final String value;

        EventType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    protected transient Context context;
    private String hitCollectorHost;
    private String scriptIdentifier;
    /**
     * Every new event starts as a full page view, sent as "view", until setEventType changes it.
     */
    private EventType eventType = EventType.FULL_PAGEVIEW;
    /**
     * A LinkedHashMap keeps insertion order, so "extra" lists pairs in the order they were added.
     * Adding an existing key again replaces its value but keeps its first position.
     */
    private final Map<String, String> extraParameters = new LinkedHashMap<>();

    protected BaseEvent(Context context) {
        // Keeps the application context rather than the caller's, and a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public abstract void sendEvent();

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setExtraParameters(Map<String, String> parameters) {
        // This replaces the map rather than merging, and a null argument leaves it empty.
        extraParameters.clear();
        if (parameters != null) extraParameters.putAll(parameters);
    }

    /** The collector's hit address. */
    public Uri getBaseHitUri() {
        // Adds one "hit" path segment after whatever path the configured host already has.
        return Uri.parse(hitCollectorHost).buildUpon().appendPath("hit").build();
    }

    /** This event's part of a hit: script identifier, type and the extra parameters ("key=value|..."). */
    public Map<String, String> getEventParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", scriptIdentifier);
        params.put("et", eventType.getValue());
        StringBuilder extra = new StringBuilder();
        for (Map.Entry<String, String> entry : extraParameters.entrySet()) {
            // The separator goes only between pairs, so {a=1, b=null} becomes "a=1|b=", with a
            // null value written as nothing.
            if (extra.length() > 0) extra.append('|');
            extra.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        // With no extra parameters the "extra" key is left out entirely instead of being sent
        // empty.
        if (extra.length() > 0) params.put("extra", extra.toString());
        return params;
    }

    /** What every hit says about the app and the device. */
    public static Map<String, String> getCommonParams(Context context) {
        Map<String, String> params = new LinkedHashMap<>();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel size as "width" x "height", so 1080 by 2400 becomes "1080x2400".
        params.put("sr", metrics.widthPixels + "x" + metrics.heightPixels);
        params.put("lan", Locale.getDefault().toLanguageTag());
        // App name and version are added only when Config has them.
        if (Config.getAppName() != null) params.put("app", Config.getAppName());
        if (Config.getAppVersion() != null) params.put("appv", Config.getAppVersion());
        return params;
    }
}
