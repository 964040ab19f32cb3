package player.analytics

import analytics.events.VideoCommercialsClickEvent
import analytics.events.VideoCommercialsEvent
import analytics.events.VideoCommercialsFinishEvent
import analytics.events.VideoErrorEvent
import analytics.events.VideoFinishEvent
import analytics.events.VideoFullScreenEvent
import analytics.events.VideoPlayFromBeginningEvent
import analytics.events.VideoPlayerOffEvent
import analytics.events.VideoProgressEvent
import analytics.events.VideoStartEvent
import analytics.events.VideoSubtitlesEvent
import analytics.events.VideoWifiShareEvent
import android.os.SystemClock
import app.analytics2.CompositeAnalytics
import app.analytics2.VideoAdMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import player.model.StreamInfo
import pl.zalsavan.stream.data.analytics.VideoMetadata
import s8.d1_2
import s8.h0_2
import s8.i0_2
import s8.m_2
import s8.q0_2
import s8.s0_2
import s8.t0_2
import sa.r_2
import u8.d_2
import oa.e_2
import kotlin.math.roundToInt

/**
 * Turns player and ad callbacks into analytics events. Every event needs metadata from
 * onVideoMetadata; until then events are dropped, but timestamps and playing state are still
 * recorded.
 */
class VideoAnalyticsTracker(
    private val dispatcher: CompositeAnalytics,
) : VideoAnalyticsListener, VideoMetadataListener {
    private var metadata: VideoMetadata? = null
    private var bufferStartMs: Long? = null
    private var playStartMs: Long? = null
    /**
     * Null until the first onPlayingChanged, and passed to events unchanged.
     */
    private var playing: Boolean? = null

    /**
     * Only a true value sends a full-screen event; false sends nothing.
     */
    override fun onBooleanChanged(value: Boolean) {
        if (value) {
            val eventMetadata = metadata ?: return
            dispatcher.dispatchEvent(
                event = VideoFullScreenEvent(
                    metadata = eventMetadata,
                    isPlaying = playing
                )
            )
        }
    }

    /**
     * The index is forwarded as the played percentage.
     */
    override fun onIndexChanged(index: Int) {
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoProgressEvent(
                metadata = eventMetadata,
                playedPercents = index,
                isPlaying = playing
            )
        )
    }

    override fun onStarted(metadata: VideoAdMetadata) {
        // Recorded before the metadata check, so onStopped can measure ad length even for ads
        // started before metadata arrived.
        playStartMs = SystemClock.elapsedRealtime()
        val eventMetadata = this.metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoCommercialsEvent(
                metadata = eventMetadata,
                adMetadata = metadata,
                isPlaying = playing
            )
        )
    }

    override fun onProgress(position: Long, duration: Long) {

    }

    override fun onProgress(streamInfo: StreamInfo) {
    }

    override fun onPlayerReleased() {
    }

    override fun A(value: Int) {

    }

    override fun B(value: Int, oldPosition: t0_2.e_2, newPosition: t0_2.e_2) {

    }


    override fun onStreamSelected(streamInfo: StreamInfo) {

    }


    override fun F(flag: Boolean) {

    }

    override fun G(trackMetadata: Metadata) {

    }

    override fun H(player: t0_2, events: t0_2.c_2) {

    }

    override fun I(playbackParameters: s0_2) {

    }


    override fun onReady() {

    }

    override fun L(mediaItem: h0_2, index: Int) {

    }

    override fun onBufferingStarted(streamInfo: StreamInfo) {
        // Recorded before the metadata check; onDestroy and onRetain measure from the latest
        // buffering start.
        bufferStartMs = SystemClock.elapsedRealtime()
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoStartEvent(
                metadata = eventMetadata,
                isPlaying = playing
            )
        )
    }

    override fun O() {

    }

    override fun R(value: Int) {

    }


    override fun S() {

    }

    override fun T(audioAttributes: d_2) {

    }

    override fun X(list: List<Any?>) {

    }


    override fun Y() {

    }


    override fun onStreamPrepared(streamInfo: StreamInfo) {

    }

    override fun a0(value: Int, flag: Boolean) {

    }


    override fun b() {

    }


    override fun onStreamPaused(streamInfo: StreamInfo) {

    }

    override fun onCastAvailable() {
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoWifiShareEvent(
                metadata = eventMetadata,
                isPlaying = playing
            )
        )
    }

    override fun onStreamResumed(streamInfo: StreamInfo) {

    }

    override fun e(data: r_2) {

    }

    override fun f() {

    }

    override fun onError(error: m_2) {
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoErrorEvent(
                metadata = eventMetadata,
                code = error.b,
                isPlaying = playing,
            )
        )
    }

    override fun onDestroy(streamInfo: StreamInfo) {
        // Null if buffering never started, and then viewDuration is null too.
        val bufferDuration = bufferStartMs?.let {
            (SystemClock.elapsedRealtime() - it)
        }
        // Milliseconds to rounded seconds, e.g. 2600 ms gives 3.
        val viewDuration = bufferDuration?.let { (it * 1.0E-3).roundToInt() }
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoFinishEvent(
                metadata = eventMetadata,
                viewDuration = viewDuration,
                isPlaying = playing,
            )
        )
    }

    override fun h(flag: Boolean) {

    }

    override fun h0() {

    }

    override fun i() {

    }

    override fun onStreamEnded(streamInfo: StreamInfo) {

    }

    override fun j0() {


    }

    override fun onRetain(streamInfo: StreamInfo) {
        val bufferDuration = bufferStartMs?.let { (SystemClock.elapsedRealtime() - it) }
        // Same rounding as onDestroy: 1400 ms gives 1.
        val playerOffTime = bufferDuration?.let { (it * 1.0E-3).roundToInt() }
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoPlayerOffEvent(
                metadata = eventMetadata,
                bufferEndTime = playerOffTime,
                isPlaying = playing,
            )
        )
    }

    override fun l() {

    }

    override fun l0(value: Int, value2: Int) {

    }

    override fun m(value: Int) {

    }

    override fun m0(state: i0_2) {

    }

    override fun n0(array: TrackGroupArray, trackSelection: e_2) {

    }

    override fun onPlayingChanged(isPlaying: Boolean?) {
        // Stored even without metadata so later events carry the current state.
        playing = isPlaying
        metadata?.let {
            dispatcher.dispatchEvent(VideoSubtitlesEvent(it, isPlaying))
        }
    }

    override fun onResumed() {
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoPlayFromBeginningEvent(
                metadata = eventMetadata,
                isPlaying = playing
            )
        )
    }

    override fun p(list: List<Any?>) {

    }

    /**
     * An ad pause is reported as a commercials click event.
     */
    override fun onPaused(metadata: VideoAdMetadata) {
        val eventMetadata = this.metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoCommercialsClickEvent(
                metadata = eventMetadata,
                adMetadata = metadata,
                isPlaying = playing
            )
        )
    }

    override fun r(data: q0_2) {

    }

    override fun r0(event: t0_2.a_2) {

    }

    override fun onStopped(metadata: VideoAdMetadata) {
        val eventMetadata = this.metadata ?: return
        // Integer division truncates, e.g. 2999 ms gives 2. The value is null if onStarted never
        // ran, and playStartMs is never reset, so repeated stops measure from the same start.
        val commercialsLength: Int? = playStartMs?.let {
            val timePlayingMs = SystemClock.elapsedRealtime() - it
            (timePlayingMs/ 1000).toInt()
        }
        dispatcher.dispatchEvent(
            event = VideoCommercialsFinishEvent(
                metadata = eventMetadata,
                adMetadata = metadata,
                isPlaying = playing,
                commercialsLength = commercialsLength,
            )
        )
    }

    override fun s0(timeline: d1_2, reason: Int) {

    }

    override fun u0(flag: Boolean) {

    }

    override fun v(flag: Boolean) {

    }

    override fun onVideoMetadata(videoMetadata: VideoMetadata) {
        // Replaced on each call and never cleared, so events keep using the last metadata.
        metadata = videoMetadata
    }

    override fun x(value: Int, flag: Boolean) {

    }
}
