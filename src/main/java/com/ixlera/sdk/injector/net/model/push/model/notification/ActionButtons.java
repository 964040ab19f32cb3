package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.ixlera.sdk.injector.net.model.Action;

import kf.JsonKey;

/**
 * Has the same keys as NotificationButton but is not Serializable, so it cannot be put into Intent
 * extras.
 */
public class ActionButtons {

    @JsonKey("identifier")
    private String identifier;

    @JsonKey("text")
    private String text;

    @JsonKey("action")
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
