/*
 * Holds one client event that Gson maps to and from JSON: time, action and label as strings, plus
 * two open string-keyed maps, client and params. The client helpers each read one key from the
 * client map and return it as a typed value, so callers never cast map entries themselves.
 */
package com.ixlera.sdk.client.model.events;

import com.google.gson.annotations.SerializedName;
import java.util.HashMap;

public class ClientEventData {

    @SerializedName("time") private String time;
    @SerializedName("action") private String action;
    @SerializedName("label") private String label;
    @SerializedName("client") private HashMap<String, Object> client;
    /**
     * Starts as an empty map, so an instance made with the no-arg constructor, or parsed from JSON
     * that has no "params" key, returns a map from getParams instead of null.
     */
    @SerializedName("params") private HashMap<String, Object> params = new HashMap<>();

    public String getAction() {
        return action;
    }

    public HashMap<String, Object> getClient() {
        return client;
    }

    /**
     * Any non-null value under "email" is turned into text with toString, so a stored number comes
     * back as its string form; a missing key gives null.
     */
    public String getClientEmail() {
        Object email = client.get("email");
        if (email != null) {
            return email.toString();
        } else {
            return null;
        }
    }

    /**
     * The stored value must be a Number; a Long or Double under "clientId" is narrowed
     * to int. A missing key returns -1.
     */
    public int getClientId() {
        Object clientId = client.get("clientId");
        if (clientId != null) {
            return ((Number) clientId).intValue();
        } else {
            return -1;
        }
    }

    public String getClientUuid() {
        Object uuid = client.get("uuid");
        if (uuid != null) {
            return uuid.toString();
        } else {
            return null;
        }
    }

    public String getLabel() {
        return label;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getTime() {
        return time;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setClient(HashMap<String, Object> client) {
        this.client = client;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
