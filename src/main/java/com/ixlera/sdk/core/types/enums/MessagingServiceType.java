package com.ixlera.sdk.core.types.enums;

/**
 * The push service the host app registers its token with.
 */
public enum MessagingServiceType {
    GMS("gms"),
    HMS("hms");

    private final String type;

    MessagingServiceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
