/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework;

/** Cast states, as CastContext reports them. */
public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTING = 3;
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
