package player.analytics

import android.os.SystemClock

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray

import app.analytics2.VideoAdMetadata

import oa.e_2

import pl.zalsavan.stream.data.analytics.VideoMetadata

import s8.d1_2
import s8.h0_2
import s8.i0_2
import s8.m_2
import s8.q0_2
import s8.s0_2
import s8.t0_2

import sa.r_2

import player.model.StreamInfo

import trackselection.TrackSelections

import u8.d_2

/**
 * Base listener whose callbacks mostly do nothing, so subclasses override only what they report.
 * It keeps the start and buffering state that CompositeAnalyticsListener also resets.
 */
open class PlayerAnalyticsListener : BaseVideoListener(), VideoAnalyticsListener, AdEventListener, VideoMetadataListener {

    /**
     * onRetain sets this and onCreate clears it, so buffering start is reported at most once per
     * retain. While it stays set it also lets H call onResumed.
     */
    protected var startPending = true

    /**
     * Null until the first H batch. onCreate's `!= true` check treats null like false, so
     * buffering is reported if onCreate comes before any batch.
     */
    protected var playWhenReady: Boolean? = null

    /**
     * The tracker is built on first use, which happens in onProgress or on live metadata. It
     * receives this listener.
     */
    private val lazyAnalytics = lazy {
        PercentileWatchTracker(this)
    }

    /**
     * Setting this also sets subtitlesEnabled through the observer. Setting it to null sets
     * subtitlesEnabled to null.
     */
    private var trackSelections: TrackSelections? by TrackSelectionsObserver(this)
    internal var subtitlesEnabled: Boolean? by SubtitlesObserver(this)

    /**
     * isEnabled works as a one-shot flag. The stream start is reported once, then stays off until
     * onRetain sets the flag again.
     */
    override fun onCreate(stream: StreamInfo) {
        if (isEnabled) {
            isEnabled = false
            onStreamStarted(stream)
        }
        // Skipped when the player was last seen with playWhenReady true. Buffering is then left
        // unreported for this retain.
        if (startPending && playWhenReady != true) {
            startPending = false

            onBufferingStarted(stream)
        }
    }

    override fun onRetain(stream: StreamInfo) {
        isEnabled = true
        startPending = true
    }

    override fun onReady() = Unit

    override fun m0(mediaMetadata: i0_2) = Unit

    override fun onProgress(position: Long, duration: Long) {
        lazyAnalytics.value.onProgress(position, duration)
    }

    override fun A(repeatMode: Int) = Unit

    override fun B(
        reason: Int,
        oldPosition: t0_2.e_2,
        newPosition: t0_2.e_2
    ) = Unit

    override fun F(shuffleModeEnabled: Boolean) = Unit

    override fun G(metadata: Metadata) = Unit

    override fun H(
        player: t0_2,
        events: t0_2.c_2
    ) {
        val pos = player.D()
        // Stored for the next onCreate, which decides from it whether to report buffering.
        playWhenReady = player.a()

        // Only event batches arriving within the first second of playback are reported
        if (
            events.a(5) &&
            events.a(8) &&
            events.a(12) &&
            pos <= 1000
        ) {
            onReady()
        }

        // startPending is not cleared here, only in onCreate. So every matching batch within pos
        // <= 1000 calls onResumed again.
        if (events.a(2) &&
            events.a(15) &&
            startPending &&
            pos <= 1000
        ) {
            onResumed()
        }
    }

    override fun I(playbackParameters: s0_2) = Unit

    override fun K() = Unit

    override fun L(mediaItem: h0_2, reason: Int) = Unit

    override fun s0(
        timeline: d1_2,
        reason: Int
    ) = Unit

    override fun n(index: Int) = Unit

    override fun R(state: Int) = Unit

    override fun S() = Unit

    override fun i() = Unit

    override fun u0(isPlaying: Boolean) = Unit

    override fun x(playbackState: Int, playWhenReady: Boolean) = Unit

    override fun T(cues: d_2) = Unit

    override fun X(cues: List<*>) = Unit

    override fun a0(reason: Int, playWhenReady: Boolean) = Unit

    override fun f() = Unit

    override fun r(error: q0_2) = Unit

    override fun f0(error: m_2) = Unit

    override fun r0(commands: t0_2.a_2) = Unit

    override fun h(isLoading: Boolean) = Unit

    override fun e(groups: r_2) = Unit

    override fun v(skipSilenceEnabled: Boolean) = Unit

    override fun l() = Unit

    override fun O() = Unit

    override fun p(subtitles: List<*>) = Unit

    override fun j0() = Unit

    override fun l0(width: Int, height: Int) = Unit

    override fun o0() = Unit

    override fun Y() = Unit

    override fun b() = Unit

    override fun h0() = Unit

    override fun n0(
        trackGroups: TrackGroupArray,
        trackSelections: e_2
    ) = Unit

    override fun m(volume: Int) = Unit

    override fun onSubtitlesChanged(enabled: Boolean?) = Unit

    override fun onStarted(metadata: VideoAdMetadata) = Unit

    override fun onPaused(metadata: VideoAdMetadata) = Unit

    override fun onResumed() = Unit

    override fun onStopped(metadata: VideoAdMetadata) = Unit

    override fun onEnabledChanged(isEnabled: Boolean) = Unit

    override fun onStreamStarted(stream: StreamInfo) {
        SystemClock.elapsedRealtime()
    }

    override fun onBufferingStarted(stream: StreamInfo) = Unit

    /**
     * A null event and any other type are ignored. CLICKED is reported through onPaused and
     * COMPLETED through onStopped.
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
     * Null metadata clears the track selections, which also clears subtitlesEnabled. Live metadata
     * sets the tracker duration in milliseconds: 90 s gives 90000, and a missing durationSec gives
     * 0. Other metadata changes nothing.
     */
    override fun onVideoMetadata(metadata: VideoMetadata?) {
        when {
            metadata == null -> trackSelections = null
            metadata.isLive -> { lazyAnalytics.value.duration = (metadata.durationSec ?: 0) * 1000L }
        }
    }
}
