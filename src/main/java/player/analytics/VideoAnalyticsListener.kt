package player.analytics

import app.playback.PlaybackController
import player.model.StreamInfo
import s8.m_2

/**
 * Combines player, cast, progress, media-item, ad, index and boolean callbacks so one object can
 * be registered for all of them.
 */
interface VideoAnalyticsListener : PlayerStateListener, PlaybackController.CastSessionListener,
    PlaybackController.ProgressListener, MediaItemListener, PlaybackListener, IndexListener, BooleanListener {
    fun onReady()
    fun onBufferingStarted(streamInfo: StreamInfo)
    fun onError(error: m_2)
    fun onResumed()
    fun onPlayingChanged(isPlaying: Boolean?)
}
