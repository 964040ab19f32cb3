/* Stand-in for Google Cast (play-services-cast-framework), which is not served: no Cast device is ever found. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** A Cast session; never created by the stand-in. */
public class CastSession extends Session {
    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
