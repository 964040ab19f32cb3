/*
 * Turns player analytics events into calls on the host PlaybackController's analyticsListener. It
 * resyncs ad playback mode and ad view visibility on timeline changes and automatic transitions.
 * It also starts or cancels a progress-update coroutine. awaitingFirstReady starts true and is
 * reset by onPlayerReleased, so only the first ready-while-playing state after a release fires the
 * extra onStop. Each launched coroutine is kept in host.dispatchContext, so a later event can
 * cancel it before starting another.
 */
package app.playback

import android.util.Log
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import kotlinx.coroutines.launch
import player.model.StreamInfo

class PlaybackAnalyticsListener(val host: PlaybackController) : AnalyticsListener {

    var awaitingFirstReady = true

    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        awaitingFirstReady = true
    }

    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // The id is whole seconds of elapsed realtime, so events in the same second share it; for
        // example, realtimeMs 12_345 gives 12.
        val id = (eventTime.realtimeMs / 1000).toInt()
        val streamInfo = StreamInfo(id, playWhenReady)
        when (playbackState) {
            // Playback state 3 is ready. Playing gives onCreate, and paused while ready gives
            // onResume.
            3 -> {
                if (playWhenReady) {
                    host.analyticsListener?.onCreate(streamInfo)
                    if (awaitingFirstReady) {
                        host.analyticsListener?.onStop(streamInfo)
                        awaitingFirstReady = false
                    }
                } else {
                    host.analyticsListener?.onResume(streamInfo)
                }
            }
            // State 2 is buffering and state 4 is ended. Idle (1) sends no callback.
            2 -> {
                host.analyticsListener?.onPause(streamInfo)
            }
            4 -> {
                host.analyticsListener?.onDestroy(streamInfo)
            }
        }
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        val message = "onTimelineChanged: $reason"
        if (Log.isLoggable(PlaybackController.TAG, Log.DEBUG)) {
            Log.d(PlaybackController.TAG, message)
        }
        PlaybackController.syncAdPlaybackMode(host)
        PlaybackController.syncAdViewVisibility(host)
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Reason 1 is a seek and reason 0 is an automatic transition; other reasons are ignored.
        if (reason == 1) {
            val id = (eventTime.realtimeMs / 1000).toInt()
            val streamInfo = StreamInfo(id, true)
            host.analyticsListener?.onStart(streamInfo)
        }
        if (reason == 0) {
            PlaybackController.syncAdPlaybackMode(host)
            PlaybackController.syncAdViewVisibility(host)
        }
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        // Only batches carrying flag 4, 5, 6, 7 or 8 affect progress updates.
        if (!events.containsAny(4, 5, 6, 7, 8)) return

        val listener = host.progressListener ?: return
        val m = host.activePlayer
        val active = m?.let { pm ->
            val state = pm.playbackState
            if (pm.isPlaying) {
                // The previous job is cancelled first, so at most one progress coroutine is
                // tracked per host. A null scope leaves dispatchContext null.
                host.dispatchContext?.cancel(null)
                host.dispatchContext = host.scope?.launch {
                    ProgressUpdateCoroutine(this, listener, pm).invoke()
                }
            } else if (state == 1 || state == 4) {
                host.dispatchContext?.cancel(null)
            }
            Unit
        }

        if (active == null) {
            host.dispatchContext?.cancel(null)
        }
    }
}
