/*
 * Gson model for one action button: an identifier, a text label and the Action attached to it. Its
 * fields are set only by deserialization and read through getters.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;

public class ActionButtons {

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
