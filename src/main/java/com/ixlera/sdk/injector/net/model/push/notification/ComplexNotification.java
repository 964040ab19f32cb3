/*
 * Adds action, priority, icon and sound fields, parsed by Gson, to the title-and-body
 * notification, and the has* methods report which are present so IxleraNotification sets only what
 * the payload contains. Priority stays a raw string and becomes a Priority enum on each
 * getPriority call.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;

public class ComplexNotification extends SimpleNotification {

    @SerializedName("action")
    private Action action;
    @SerializedName("priority")
    private String priority;
    @SerializedName("icon")
    private String icon;
    @SerializedName("sound")
    private String sound;

    public Action getAction() {
        return action;
    }

    public String getIcon() {
        return icon;
    }

    public Priority getPriority() {
        return Priority.getPriorityValue(priority);
    }

    public String getSound() {
        return sound;
    }

    public boolean hasAction() {
        return action != null;
    }

    public boolean hasIcon() {
        return icon != null;
    }

    /**
     * A priority string that maps to UNKNOWN counts as absent, just like a missing one.
     */
    public boolean hasPriority() {
        return priority != null && getPriority() != Priority.UNKNOWN;
    }

    public boolean hasSound() {
        return sound != null;
    }
}
