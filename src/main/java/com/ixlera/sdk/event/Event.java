/*
 * Abstract serializable tracking event that holds a type, an optional action, a label, custom
 * params, client params and a timestamp, and Gson writes each under its annotated key. The
 * constructors copy the caller's params, truncate the label and leave the time and client params
 * to be set later through setters. The reserved-key setters add SDK-owned entries to the same
 * params map and refuse any key already present. Equality compares every field but treats event
 * times less than 50 ms apart as equal.
 */
package com.ixlera.sdk.event;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.event.model.EventSource;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public abstract class Event implements Serializable {

    @SerializedName("action")
    private final String action;
    @SerializedName("type")
    protected final String type;

    @SerializedName("label")
    protected final String label;

    /**
     * Filled by copying in the constructor, so later changes to the caller's map do not reach it.
     * getParams returns this live map itself.
     */
    @SerializedName("params")
    protected final HashMap<String, Object> params = new HashMap<>();

    @SerializedName("client")
    private HashMap<String, Object> clientParams;

    @SerializedName("time")
    private Date eventTime;

    /**
     * Delegates with a null action. A null TrackerParams yields no custom params.
     */
    public Event(String type, String label, TrackerParams params) {
        this(type, null, label, params != null ? params.getParams() : null);
    }

    public Event(String type, String action, String label, TrackerParams params) {
        this(type, action, label, params != null ? params.getParams() : null);
    }

    public Event(String type, String action, String label, HashMap<String, Object> params) {
        this.type = type;
        this.label = truncateLabel(label);
        this.action = action;
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public enum ReservedKey {
        SOURCE("source"),
        CUSTOM_IDENTIFY("customIdentify"),
        CUSTOM_EMAIL("email");

        private final String key;

        ReservedKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public void setClientParams(HashMap<String, Object> clientParams) {
        this.clientParams = clientParams;
    }

    public HashMap<String, Object> getClientParams() {
        return clientParams;
    }

    /**
     * Keeps at most 64 characters and turns a null label into an empty string. For example, a
     * 70-character label keeps only its first 64 characters.
     */
    private String truncateLabel(String label) {
        String returnedLabel = "";
        if (label != null) {
            int endIndex = Math.min(label.length(), 64);
            returnedLabel = label.substring(0, endIndex);
        }
        return returnedLabel;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public void setCustomIdentify(String value) {
        putParam(ReservedKey.CUSTOM_IDENTIFY.getKey(), value);
    }

    public void setEmail(String email) {
        putParam(ReservedKey.CUSTOM_EMAIL.getKey(), email);
    }

    public void setSource() {
        putParam(ReservedKey.SOURCE.getKey(), EventSource.MOBILE_APP.getSource());
    }

    /**
     * Throws IllegalArgumentException if the key is already in params, whether a caller put it
     * there or a reserved setter already ran. For example, a second call to setSource fails.
     */
    private void putParam(String key, String value) {
        if (params.containsKey(key))
            throw new IllegalArgumentException("Param key: `" + key + "` is reserved. Please choose different key name.");
        params.put(key, value);
    }

    private boolean valuesEqual(Object a, Object b) {
        return (a == null && b == null) || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;
        Event other = (Event) o;
        // Times are compared with a 50 ms tolerance: 1000 and 1049 ms count as equal, but 1000 and
        // 1050 ms do not. A null time only equals another null time.
        return valuesEqual(type, other.getType())
                &&  valuesEqual(label, other.getLabel())
                &&  valuesEqual(action, other.getAction())
                &&  valuesEqual(params, other.getParams())
                &&  valuesEqual(clientParams, other.getClientParams())
                && (eventTime == null ? other.getEventTime() == null
                        : (other.getEventTime() != null && Math.abs(eventTime.getTime() - other.getEventTime().getTime()) < 50));
    }

    @Override
    public int hashCode() {
        // Hashes only type, action and label, so events that equals treats as matching despite
        // slightly different times still get the same hash.
        return Objects.hash(type, action, label);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(" | Custom params: ")
                .append(params.toString())
                .append(" | Action: ")
                .append(action)
                .append(" | Type: ")
                .append(type)
                .append(" | Label: ")
                .append(label)
                .append(" | Time: ")
                .append(eventTime)
                .toString();
    }
}
