/*
 * Converts player, ad and cast callbacks into analytics events sent through CompositeAnalytics.
 * The metadata set by onVideoMetadata is required, and each dispatching callback returns without
 * sending while it is null. Buffering start and ad start record SystemClock.elapsedRealtime
 * timestamps. Finish, player-off and commercials-finish events later subtract these timestamps to
 * get whole seconds. The last value passed to onPlayingChanged travels with every event as its
 * subtitles field.
 */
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
import player.model.StreamInfo
import pl.zalsavan.stream.data.analytics.VideoMetadata
import kotlin.math.roundToInt

class VideoAnalyticsTracker(
    private val dispatcher: CompositeAnalytics,
) : VideoAnalyticsListener, VideoMetadataListener {
    /**
     * Only onVideoMetadata replaces this. While it is null, every event is suppressed, but the
     * timestamps and playing still update.
     */
    private var metadata: VideoMetadata? = null
    /**
     * This is overwritten on each buffering start and never cleared, so durations run from the
     * latest buffering, not the first.
     */
    private var bufferStartMs: Long? = null
    /**
     * Set by each onStarted and read by onStopped to measure the commercials time.
     */
    private var playStartMs: Long? = null
    /**
     * Holds the last onPlayingChanged value and is null until the first call; it is sent as the
     * subtitles field of every event.
     */
    private var playing: Boolean? = null

    /**
     * Only a change to true produces a full-screen event; false is ignored.
     */
    override fun onEnabledChanged(value: Boolean) {
        if (value) {
            val eventMetadata = metadata ?: return
            dispatcher.dispatchEvent(
                event = VideoFullScreenEvent(
                    metadata = eventMetadata,
                    subtitles = playing
                )
            )
        }
    }

    /**
     * The index is forwarded unchanged as percentageWatched, so 30 reports 30.
     */
    override fun onIndexChanged(index: Int) {
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoProgressEvent(
                metadata = eventMetadata,
                percentageWatched = index,
                subtitles = playing
            )
        )
    }

    override fun onStarted(metadata: VideoAdMetadata) {
        // The time is stamped before the metadata check, so an ad start seen before metadata
        // arrives still anchors a later onStopped.
        playStartMs = SystemClock.elapsedRealtime()
        val eventMetadata = this.metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoCommercialsEvent(
                metadata = eventMetadata,
                adMetadata = metadata,
                subtitles = playing
            )
        )
    }

    override fun onProgress(position: Long, duration: Long) {

    }

    override fun onProgress(streamInfo: StreamInfo) {
    }

    override fun onPlayerReleased() {
    }

    override fun onRepeatModeChanged(value: Int) {

    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, value: Int) {

    }


    override fun onCreate(stream: StreamInfo) {
    }

    override fun onStart(stream: StreamInfo) {
    }

    override fun onResume(stream: StreamInfo) {
    }

    override fun onPause(stream: StreamInfo) {
    }

    override fun onStreamSelected(streamInfo: StreamInfo) {

    }


    override fun onShuffleModeEnabledChanged(flag: Boolean) {

    }

    override fun onMetadata(trackMetadata: Metadata) {

    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }


    override fun onReady() {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, index: Int) {

    }

    override fun onBufferingStarted(streamInfo: StreamInfo) {
        // Each buffering start resets the timer, and when metadata is present it also dispatches a
        // start event.
        bufferStartMs = SystemClock.elapsedRealtime()
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoStartEvent(
                metadata = eventMetadata,
                subtitles = playing
            )
        )
    }

    override fun onCastSessionUnavailable() {

    }

    override fun onPlaybackStateChanged(value: Int) {

    }


    fun S() {

    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    fun X(list: List<Any?>) {

    }


    fun Y() {

    }


    override fun onStreamPrepared(streamInfo: StreamInfo) {

    }

    override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {

    }


    fun b() {

    }


    override fun onStreamPaused(streamInfo: StreamInfo) {

    }

    /**
     * A newly available cast session is reported as a share event.
     */
    override fun onCastSessionAvailable() {
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoWifiShareEvent(
                metadata = eventMetadata,
                subtitles = playing
            )
        )
    }

    override fun onStreamResumed(streamInfo: StreamInfo) {

    }

    override fun onVideoSizeChanged(data: VideoSize) {

    }

    fun f() {

    }

    /**
     * The ExoPlayer error code becomes the event's errorType.
     */
    override fun onError(error: ExoPlaybackException) {
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoErrorEvent(
                metadata = eventMetadata,
                errorType = error.errorCode,
                subtitles = playing,
            )
        )
    }

    override fun onDestroy(streamInfo: StreamInfo) {
        // For example, if buffering began at 10_000 ms and destroy comes at 72_600 ms, the
        // difference is 62_600 ms. Multiplying by 1.0E-3 gives 62.6, which rounds to 63 seconds.
        // If no buffering was seen, watchingTime is null.
        val bufferDuration = bufferStartMs?.let {
            (SystemClock.elapsedRealtime() - it)
        }
        val viewDuration = bufferDuration?.let { (it * 1.0E-3).roundToInt() }
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoFinishEvent(
                metadata = eventMetadata,
                watchingTime = viewDuration,
                subtitles = playing,
            )
        )
    }

    override fun onIsLoadingChanged(flag: Boolean) {

    }

    fun h0() {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onStreamEnded(streamInfo: StreamInfo) {

    }

    fun j0() {


    }

    /**
     * Uses the same rounding as onDestroy, measured from the latest buffering start, but reports
     * it as a player-off event.
     */
    override fun onRetain(streamInfo: StreamInfo) {
        val bufferDuration = bufferStartMs?.let { (SystemClock.elapsedRealtime() - it) }
        val playerOffTime = bufferDuration?.let { (it * 1.0E-3).roundToInt() }
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoPlayerOffEvent(
                metadata = eventMetadata,
                watchingTime = playerOffTime,
                subtitles = playing,
            )
        )
    }

    fun l() {

    }

    override fun onSurfaceSizeChanged(value: Int, value2: Int) {

    }

    fun m(value: Int) {

    }

    override fun onMediaMetadataChanged(state: MediaMetadata) {

    }

    fun n0(array: TrackGroupArray, trackSelection: TrackSelectionArray) {

    }

    /**
     * playing is updated even without metadata so that later events carry it; the subtitles event
     * itself needs metadata.
     */
    override fun onPlayingChanged(isPlaying: Boolean?) {
        playing = isPlaying
        metadata?.let {
            dispatcher.dispatchEvent(VideoSubtitlesEvent(it, isPlaying))
        }
    }

    /**
     * A resume is reported as play-from-beginning.
     */
    override fun onResumed() {
        val eventMetadata = metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoPlayFromBeginningEvent(
                metadata = eventMetadata,
                subtitles = playing
            )
        )
    }

    @Deprecated("Player.Listener.onCues(List)")
    override fun onCues(list: List<Cue>) {

    }

    /**
     * An ad pause is reported as a commercials click.
     */
    override fun onPaused(metadata: VideoAdMetadata) {
        val eventMetadata = this.metadata ?: return
        dispatcher.dispatchEvent(
            event = VideoCommercialsClickEvent(
                metadata = eventMetadata,
                adMetadata = metadata,
                subtitles = playing
            )
        )
    }

    override fun onPlayerError(data: PlaybackException) {

    }

    override fun onAvailableCommandsChanged(event: Player.Commands) {

    }

    override fun onStopped(metadata: VideoAdMetadata) {
        val eventMetadata = this.metadata ?: return
        // This truncates rather than rounds, so 15_900 ms gives 15 s. The value is null when no ad
        // start was seen.
        val commercialsLength: Int? = playStartMs?.let {
            val timePlayingMs = SystemClock.elapsedRealtime() - it
            (timePlayingMs/ 1000).toInt()
        }
        dispatcher.dispatchEvent(
            event = VideoCommercialsFinishEvent(
                metadata = eventMetadata,
                adMetadata = metadata,
                subtitles = playing,
                commercialsWatchingTime = commercialsLength,
            )
        )
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onIsPlayingChanged(flag: Boolean) {

    }

    override fun onSkipSilenceEnabledChanged(flag: Boolean) {

    }

    /**
     * Replacing metadata, even with null, does not reset the timestamps or playing.
     */
    override fun onVideoMetadata(videoMetadata: VideoMetadata?) {
        metadata = videoMetadata
    }

    fun x(value: Int, flag: Boolean) {

    }
}
