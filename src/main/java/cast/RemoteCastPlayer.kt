package cast

import android.os.Looper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The player that stands for playback on a Cast receiver. It follows the Cast sessions of
 * [castContext]: the media client of the current session is [remoteMediaClient] (null without a
 * session), and [sessionAvailabilityListener] hears when a session starts or ends. Loading is done
 * by the controller through [remoteMediaClient]; this player reports the receiver's item, ready, while a
 * session has one, and idle otherwise.
 */
class RemoteCastPlayer(val castContext: CastContext) : SimpleBasePlayer(Looper.getMainLooper()) {

    var sessionAvailabilityListener: SessionAvailabilityListener? = null

    private var enabled = false

    val remoteMediaClient: RemoteMediaClient?
        get() = if (enabled) castContext.sessionManager.currentCastSession?.remoteMediaClient else null

    val statusListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {}
        override fun onSessionStarted(session: CastSession, sessionId: String) = available()
        override fun onSessionStartFailed(session: CastSession, error: Int) {}
        override fun onSessionEnding(session: CastSession) = invalidateState()
        override fun onSessionEnded(session: CastSession, error: Int) = unavailable()
        override fun onSessionResuming(session: CastSession, sessionId: String) {}
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = available()
        override fun onSessionResumeFailed(session: CastSession, error: Int) {}
        override fun onSessionSuspended(session: CastSession, reason: Int) = unavailable()
    }

    /** While enabled, the player follows the session manager's sessions. */
    fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) return
        this.enabled = enabled
        if (enabled) {
            castContext.sessionManager.addSessionManagerListener(statusListener, CastSession::class.java)
        } else {
            castContext.sessionManager.removeSessionManagerListener(statusListener, CastSession::class.java)
        }
    }

    private fun available() {
        invalidateState()
        sessionAvailabilityListener?.onCastSessionAvailable()
    }

    private fun unavailable() {
        invalidateState()
        sessionAvailabilityListener?.onCastSessionUnavailable()
    }

    /** The receiver's position and play state, kept when its session ends so the local player resumes there. */
    private var positionMs = 0L
    private var playing = false

    override fun getState(): State {
        val client = remoteMediaClient
        val item = client?.currentItem
        if (item != null) {
            positionMs = client.approximateStreamPosition
            playing = client.isPlaying || client.isBuffering
        }
        return State.Builder()
            .setAvailableCommands(
                Player.Commands.Builder()
                    .addAll(Player.COMMAND_STOP, Player.COMMAND_CHANGE_MEDIA_ITEMS, Player.COMMAND_RELEASE)
                    .build(),
            )
            .setPlaylist(listOfNotNull(item?.let { MediaItemData.Builder(it.media.contentId).build() }))
            .setPlayWhenReady(playing, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
            .setPlaybackState(if (item != null) Player.STATE_READY else Player.STATE_IDLE)
            .setContentPositionMs(positionMs)
            .build()
    }

    override fun handleStop(): ListenableFuture<*> = Futures.immediateVoidFuture()

    override fun handleRemoveMediaItems(fromIndex: Int, toIndex: Int): ListenableFuture<*> =
        Futures.immediateVoidFuture()

    override fun handleRelease(): ListenableFuture<*> {
        setEnabled(false)
        sessionAvailabilityListener = null
        castContext.sessionManager.endCurrentSession(false)
        return Futures.immediateVoidFuture()
    }
}
