package com.ixlera.sdk.core.types.enums;

/**
 * How the host application is built; stored by SdkInitializer.
 */
public enum HostApplicationType {
    UNKNOWN("unknown"),
    NATIVE("native"),
    FLUTTER("flutter"),
    REACT_NATIVE("react-native");

    private final String hostType;

    HostApplicationType(String hostType) {
        this.hostType = hostType;
    }

    public String getHostType() {
        return hostType;
    }
}
