/*
 * Stand-in for Google Cast (play-services-cast-framework), which is not served: a session with the
 * stand-in receiver.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** A Cast session: its id and the media client that takes the loads. */
public class CastSession extends Session {
    final String sessionId;
    private final RemoteMediaClient remoteMediaClient;

    CastSession(String sessionId, RemoteMediaClient remoteMediaClient) {
        this.sessionId = sessionId;
        this.remoteMediaClient = remoteMediaClient;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
