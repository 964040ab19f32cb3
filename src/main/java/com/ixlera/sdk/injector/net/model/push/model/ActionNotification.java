package com.ixlera.sdk.injector.net.model.push.model;

import com.ixlera.sdk.injector.net.model.Action;

import kf.JsonKey;

/**
 * Holds the action parsed from the "action" key. It is null when the payload has no such key.
 */
public class ActionNotification {

    @JsonKey("action")
    private Action action;

    public Action getAction() {
        return action;
    }
}
