package com.ixlera.sdk.injector.net.model;

/**
 * What tapping a push (or one of its buttons) does.
 */
public enum ActionType {
    OPEN_URL,
    DEEP_LINK,
    OPEN_IN_APP,
    NONE;

    public static ActionType getByType(String type) {
        for (ActionType value : values()) {
            if (value.name().equalsIgnoreCase(type)) return value;
        }
        return NONE;
    }
}
