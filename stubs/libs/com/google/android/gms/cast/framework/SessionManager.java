/*
 * Stand-in for Google Cast (play-services-cast-framework), which is not served: sessions follow the
 * choice of the stand-in receiver in androidx MediaRouter.
 */
package com.google.android.gms.cast.framework;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

/** A session starts when the receiver's route is chosen and ends when it is left; listeners hear both. */
public class SessionManager {
    private final MediaRouter router;
    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();
    private CastSession current;

    final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            start(new CastSession(route.getId(), new RemoteMediaClient()));
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            end();
        }
    };

    SessionManager(MediaRouter router) {
        this.router = router;
    }

    /**
     * The session class is ignored, so every listener hears each CastSession; the Cast library
     * delivers only sessions of the given class.
     */
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    private List<SessionManagerListener<CastSession>> listeners() {
        List<SessionManagerListener<CastSession>> copy = new ArrayList<>();
        for (SessionManagerListener<?> listener : listeners) copy.add((SessionManagerListener<CastSession>) listener);
        return copy;
    }

    private void start(CastSession session) {
        end();
        for (SessionManagerListener<CastSession> listener : listeners()) listener.onSessionStarting(session);
        current = session;
        for (SessionManagerListener<CastSession> listener : listeners()) listener.onSessionStarted(session, session.sessionId);
    }

    private void end() {
        CastSession session = current;
        if (session == null) return;
        for (SessionManagerListener<CastSession> listener : listeners()) listener.onSessionEnding(session);
        current = null;
        for (SessionManagerListener<CastSession> listener : listeners()) listener.onSessionEnded(session, 0);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    /** Leaves the receiver's route, which ends the session. */
    public void endCurrentSession(boolean stopCasting) {
        // stopCasting is ignored here; the Cast library stops the receiver application only when
        // it is true.
        if (current != null) router.unselect(MediaRouter.UNSELECT_REASON_STOPPED);
    }
}
