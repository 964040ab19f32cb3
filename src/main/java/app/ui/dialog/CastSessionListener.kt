/*
 * Every Cast session lifecycle callback, from starting through resumed, suspended, failed and
 * ended, is forwarded to the player view as one updateCastState call. The listener does not keep
 * or inspect the session itself.
 */
package app.ui.dialog

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView

/**
 * The view is held for the listener's whole life, and each of the nine overrides makes exactly
 * that one call.
 */
class CastSessionListener(private val playerView: TvpStreamPlayerView) :
    SessionManagerListener<CastSession> {

    /**
     * Error codes, session ids, suspend reasons and wasSuspended are all dropped, so
     * updateCastState gets no hint of which event fired.
     */
    override fun onSessionEnded(session: CastSession, error: Int) {
        playerView.updateCastState()
    }

    override fun onSessionEnding(session: CastSession) {
        playerView.updateCastState()
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        playerView.updateCastState()
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        playerView.updateCastState()
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        playerView.updateCastState()
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        playerView.updateCastState()
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        playerView.updateCastState()
    }

    override fun onSessionStarting(session: CastSession) {
        playerView.updateCastState()
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        playerView.updateCastState()
    }
}
