package com.ixlera.sdk.injector.net.model;

/**
 * Whether an Ixlera message's content is fixed or filled in for the client ("messageType").
 */
public enum MessageType {
    STATIC_CONTENT("static-content"),
    DYNAMIC_CONTENT("dynamic-content"),
    UNKNOWN("unknown");

    private final String type;

    MessageType(String type) {
        this.type = type;
    }

    public static MessageType getByType(String type) {
        for (MessageType value : values()) {
            if (value.type.equalsIgnoreCase(type)) return value;
        }
        return UNKNOWN;
    }
}
