/* Stand-in for Google Cast (play-services-cast-framework), which is not served: no Cast device is ever found. */
package com.google.android.gms.cast.framework;

/** A session with a receiver; none is ever started here. */
public abstract class Session {
    public boolean isConnected() {
        return false;
    }
}
