/*
 * Gson model holding one Action parsed from the JSON "action" field, exposed through getAction.
 */
package com.ixlera.sdk.injector.net.model.push.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;

public class ActionNotification {

    @SerializedName("action")
    private Action action;

    public Action getAction() {
        return action;
    }
}
