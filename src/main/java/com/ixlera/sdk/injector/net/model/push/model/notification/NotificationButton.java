package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.ixlera.sdk.injector.net.model.Action;

import java.io.Serializable;

import kf.JsonKey;

/**
 * Serializable. addButtons skips any button whose text or action is null, so either field may be
 * missing in the payload.
 */
public class NotificationButton implements Serializable {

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
