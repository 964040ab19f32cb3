/*
 * Serializable Gson model for one entry of a push's buttons list. IxleraNotification.addButtons
 * turns it into a notification action only when both text and action are non-null; the identifier
 * is not read there.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;

import java.io.Serializable;

public class NotificationButton implements Serializable {

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("text")
    private String text;

    @SerializedName("action")
    private Action action;

    public Action getAction() {
        return action;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getText() {
        return text;
    }

}
