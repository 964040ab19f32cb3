/*
 * Maps a push's contentType string to a constant, ignoring case.
 */
package com.ixlera.sdk.injector.net.model;

/**
 * What an Ixlera push carries ("contentType").
 */
public enum ContentType {
    SIMPLE_PUSH("simple-push"),
    SILENT_PUSH("silent-push"),
    TEMPLATE_BANNER("template-banner"),
    WALKTHROUGH("walkthrough"),
    UNKNOWN("unknown");

    private final String type;

    ContentType(String type) {
        this.type = type;
    }

    /**
     * Null or unmatched input gives UNKNOWN, so "Walkthrough" gives WALKTHROUGH and "banner" gives
     * UNKNOWN.
     */
    public static ContentType getByType(String type) {
        for (ContentType value : values()) {
            if (value.type.equalsIgnoreCase(type)) return value;
        }
        return UNKNOWN;
    }
}
