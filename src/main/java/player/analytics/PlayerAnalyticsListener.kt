/*
 * Turns ExoPlayer event batches, IMA ad events, progress ticks and stream lifecycle calls into a
 * smaller set of analytics callbacks, most of which are empty here and take effect only where a
 * subclass such as CompositeAnalyticsListener overrides them. Lifecycle state flows through
 * enabled and startPending: onRetain arms both, and the next onCreate consumes them to raise
 * onStreamStarted once and onBufferingStarted at most once. Watch progress goes to a lazily built
 * PercentileWatchTracker, whose duration live metadata sets and reset rebuilds. Assigning track
 * selections drives two observed properties in turn, ending in onSubtitlesChanged.
 */
package player.analytics

import android.os.SystemClock

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

import app.analytics2.VideoAdMetadata

import pl.zalsavan.stream.data.analytics.VideoMetadata

import player.model.StreamInfo

import trackselection.TrackSelections

open class PlayerAnalyticsListener : BaseVideoListener(), VideoAnalyticsListener, AdEventListener, VideoMetadataListener {

    /**
     * onRetain sets this and onCreate clears it, so buffering start is reported at most once per
     * retain. While it stays set it also lets onEvents call onResumed.
     */
    protected var startPending = true

    /**
     * Null until the first onEvents batch. onCreate's `!= true` check treats null like false, so
     * buffering is reported if onCreate comes before any batch.
     */
    protected var playWhenReady: Boolean? = null

    /**
     * Built on the first onProgress or the first live metadata; reset checks isInitialized so that
     * it does not build the tracker just to reset it.
     */
    private val lazyAnalytics = lazy {
        PercentileWatchTracker(this)
    }

    /**
     * Setting this runs TrackSelectionsObserver, which copies the selections' subtitle flag into
     * subtitlesEnabled below, whose SubtitlesObserver then calls onSubtitlesChanged.
     */
    private var trackSelections: TrackSelections? by TrackSelectionsObserver(this)
    /**
     * Reported only when it changes to a non-null value; clearing it to null stays silent.
     */
    internal var subtitlesEnabled: Boolean? by SubtitlesObserver(this)

    override fun onCreate(stream: StreamInfo) {
        // Example: after onRetain with no event batch yet, enabled and startPending are true and
        // playWhenReady is null, so this raises onStreamStarted, then onBufferingStarted; a second
        // onCreate without another onRetain raises neither.
        if (enabled) {
            enabled = false
            onStreamStarted(stream)
        }
        // If playWhenReady is true, startPending stays set, so a later onEvents batch within the
        // first second can still raise onResumed.
        if (startPending && playWhenReady != true) {
            startPending = false

            onBufferingStarted(stream)
        }
    }

    override fun onRetain(stream: StreamInfo) {
        enabled = true
        startPending = true
    }

    override fun onReady() = Unit

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    /**
     * Each tick builds the tracker on first use and hands it the position and duration.
     */
    override fun onProgress(position: Long, duration: Long) {
        lazyAnalytics.value.onProgress(position, duration)
    }

    override fun onRepeatModeChanged(repeatMode: Int) = Unit

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) = Unit

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit

    override fun onMetadata(metadata: Metadata) = Unit

    override fun onEvents(
        player: Player,
        events: Player.Events
    ) {
        // Both checks below compare against this one position in milliseconds, read once per
        // batch.
        val pos = player.currentPosition
        playWhenReady = player.isPlayingAd

        // Only event batches arriving within the first second of playback are reported
        if (
            events.contains(5) &&
            events.contains(8) &&
            events.contains(12) &&
            pos <= 1000
        ) {
            onReady()
        }

        // Needs startPending still set, so it fires only before onCreate consumes it; at a
        // position of 1001 ms or later neither check fires.
        if (events.contains(2) &&
            events.contains(15) &&
            startPending &&
            pos <= 1000
        ) {
            onResumed()
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit

    override fun onCastSessionAvailable() = Unit

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) = Unit

    override fun onIndexChanged(index: Int) = Unit

    override fun onPlaybackStateChanged(state: Int) = Unit

    fun S() = Unit

    override fun onRenderedFirstFrame() = Unit

    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

    fun x(playbackState: Int, playWhenReady: Boolean) = Unit

    override fun onAudioAttributesChanged(cues: AudioAttributes) = Unit

    fun X(cues: List<*>) = Unit

    override fun onDeviceVolumeChanged(reason: Int, playWhenReady: Boolean) = Unit

    fun f() = Unit

    override fun onPlayerError(error: PlaybackException) = Unit

    override fun onError(error: ExoPlaybackException) = Unit

    override fun onAvailableCommandsChanged(commands: Player.Commands) = Unit

    override fun onIsLoadingChanged(isLoading: Boolean) = Unit

    override fun onVideoSizeChanged(groups: VideoSize) = Unit

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

    fun l() = Unit

    override fun onCastSessionUnavailable() = Unit

    @Deprecated("Player.Listener.onCues(List)")
    override fun onCues(subtitles: List<Cue>) = Unit

    fun j0() = Unit

    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit

    override fun onPlayerReleased() = Unit

    fun Y() = Unit

    fun b() = Unit

    fun h0() = Unit

    fun n0(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) = Unit

    fun m(volume: Int) = Unit

    override fun onSubtitlesChanged(enabled: Boolean?) = Unit

    override fun onStarted(metadata: VideoAdMetadata) = Unit

    override fun onPaused(metadata: VideoAdMetadata) = Unit

    override fun onResumed() = Unit

    override fun onPlayingChanged(isPlaying: Boolean?) = Unit

    override fun onStopped(metadata: VideoAdMetadata) = Unit

    override fun onEnabledChanged(isEnabled: Boolean) = Unit

    override fun onStreamStarted(stream: StreamInfo) {
        SystemClock.elapsedRealtime()
    }

    override fun onBufferingStarted(stream: StreamInfo) = Unit

    /**
     * A null event, or any type other than the three below, does nothing; a click maps to
     * onPaused, completion to onStopped and start to onStarted, each with metadata built from the
     * event.
     */
    override fun onAdEvent(adEvent: AdEvent?) {
        val adVolume: Float? = null
        when (adEvent?.type) {
            AdEvent.AdEventType.CLICKED -> onPaused(com.google.android.gms.internal.cast.c0_2.e(adEvent, adVolume == 1.0f))
            AdEvent.AdEventType.COMPLETED -> onStopped(com.google.android.gms.internal.cast.c0_2.e(adEvent, adVolume == 1.0f))
            AdEvent.AdEventType.STARTED -> onStarted(com.google.android.gms.internal.cast.c0_2.e(adEvent, adVolume == 1.0f))
            else -> {
            }
        }
    }

    /**
     * Playback starts over from the beginning: every watched step counts again. The steps are
     * rebuilt through the tracker's duration; nothing happens before the tracker is first used.
     */
    fun reset() {
        if (lazyAnalytics.isInitialized()) {
            lazyAnalytics.value.apply {
                val duration = durationMs
                durationMs = 0
                durationMs = duration
            }
        }
    }

    /**
     * The tracks now chosen in the player; their subtitle state is reported through
     * onSubtitlesChanged when it changes.
     */
    fun trackSelectionChangeEvent(selections: TrackSelections) {
        trackSelections = selections
    }

    override fun onVideoMetadata(metadata: VideoMetadata?) {
        // Null metadata clears the selections, which sets subtitlesEnabled to null without an
        // onSubtitlesChanged call; non-live metadata changes nothing; for live metadata a missing
        // durationSec counts as 0, and 90 seconds becomes 90000 ms.
        when {
            metadata == null -> trackSelections = null
            metadata.isLive -> { lazyAnalytics.value.durationMs = (metadata.durationSec ?: 0) * 1000L }
        }
    }
}
