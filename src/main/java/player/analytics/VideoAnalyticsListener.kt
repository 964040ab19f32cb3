/*
 * Merges the player-state, cast, progress, media item, playback, index and boolean listener
 * contracts into one interface. It adds readiness, buffering, error, resume and playing callbacks,
 * and onSubtitlesChanged forwards its value to onPlayingChanged by default.
 */
package player.analytics

import app.playback.PlaybackController
import player.model.StreamInfo
import com.google.android.exoplayer2.ExoPlaybackException

interface VideoAnalyticsListener : PlayerStateListener, PlaybackController.CastSessionListener,
    PlaybackController.ProgressListener, MediaItemListener, PlaybackListener, IndexListener, BooleanListener {
    fun onReady()
    fun onBufferingStarted(streamInfo: StreamInfo)
    fun onError(error: ExoPlaybackException)
    fun onResumed()
    fun onPlayingChanged(isPlaying: Boolean?)
    fun onSubtitlesChanged(enabled: Boolean?) = onPlayingChanged(enabled)
}
