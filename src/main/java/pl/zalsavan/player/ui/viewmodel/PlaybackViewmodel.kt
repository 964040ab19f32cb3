/*
 * Base ViewModel that owns one PlaybackController, created on the first read of controller, and
 * registers itself as that controller's event buffer and cast listener. Player callbacks become
 * state: track lists go to tracksState, errors to errorState and parameter changes to a private
 * flow. loadSource and restartPlayback clear that state before they touch the controller, and they
 * turn source, setup, IO and DRM failures into PlaybackException through r. On the process ON_STOP
 * it saves the position into the controller and releases the player, and onCleared unregisters
 * everything before calling releasePlayback.
 */
package pl.zalsavan.player.ui.viewmodel

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.cast.framework.CastSession

import app.errors.PlayerSetupException
import app.errors.SourceException
import app.errors.SourceIoException

import app.events.BaseRepository

import app.playback.PlaybackController
import app.playback.TrackSelectionsCoroutine

import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import app.tracks.AvailableTracks

import exceptions.NoVideoSourcesException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import pl.zalsavan.player.playback.model.PlaybackState

import player.model.LoadOptions
import player.format.VideoFormat
import player.model.Sources


abstract class PlaybackViewmodel : ViewModel(), LifecycleObserver, BaseRepository,
    PlaybackController.CastSessionListener {

    companion object {
        private val logTag = "PLAYER_" + "PlaybackViewmod"
    }

    /**
     * All three flows start at null, meaning no tracks, no error or no parameters known yet, and
     * clearState puts them back there.
     */
    private val tracksFlow = MutableStateFlow<AvailableTracks?>(null)
    private val errorFlow = MutableStateFlow<PlaybackException?>(null)
    /**
     * Written only by onPlaybackParametersChanged and clearState, and not exposed outside the
     * class.
     */
    private val playbackParametersFlow = MutableStateFlow<PlaybackParameters?>(null)

    /**
     * Exposes the same MutableStateFlow object as tracksFlow, so collectors see every update made
     * through either name.
     */
    val tracksState = tracksFlow
    val errorState = errorFlow
    /**
     * Set only after controller.load returns without throwing; restartPlayback and releasePlayback
     * leave it unchanged.
     */
    var currentSource: Sources? = null

    abstract fun createController(): PlaybackController

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    abstract fun resetPlayer()

    /**
     * Creating the controller also registers this viewmodel as its eventBuffer and as a cast
     * listener, and onCleared undoes both. onCleared reads controller, so a viewmodel whose
     * controller was never used still creates one while it is being cleared.
     */
    private val controllerLazy = lazy {
        createController().apply {
            this.eventBuffer = this@PlaybackViewmodel
            this.castListeners.add(this@PlaybackViewmodel)
        }
    }

    /**
     * Reading this forces the controller to exist. Each emitted audio, video and subtitle triple
     * goes to a newly built TrackSelectionsCoroutine, and the mapped flow runs once per collector.
     */
    val playerLazy = lazy {
        controller.combinedState.map { (audio, video, subs) -> TrackSelectionsCoroutine(controller)(audio, video, subs) }
    }

    val controller: PlaybackController
        get() = controllerLazy.value

    /** The controller, under the name the screens use for the player's track and playback calls. */
    val playerManager: PlaybackController
        get() = controller

    /** The track selections as they change, as the settings sheet reads them. */
    val selectionState
        get() = playerLazy.value

    /**
     * ProcessLifecycleOwner lives as long as the process, so this registration lets ON_STOP reach
     * onAppInBackground and has to be removed in onCleared. LifecycleRegistry requires addObserver
     * on the main thread, so the viewmodel must be created there.
     */
    init {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Creating PlaybackViewmodel")
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onRepeatModeChanged(index: Int) {}

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Playback parameters has changed")
        }

        // The incoming playbackParameters argument is ignored; the flow takes
        // controller.contentPlaybackParams instead.
        playbackParametersFlow.update { controller.contentPlaybackParams }
    }

    override fun onCastSessionAvailable() {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    /**
     * Starts playback of source unless the same request is already active, and records the four
     * known failure types in errorState instead of throwing them.
     */
    fun loadSource(
        source: Sources?,
        loadOptions: LoadOptions
    ) {
        try {

            val currentRequest = controller.pendingRequest
            val playbackState = controller.localPlayer?.playbackState

            // 1 is the idle playback state; an idle player gets the source loaded again
            if (
                playbackState != null && playbackState != 1 &&
                currentRequest != null && currentRequest == source
            ) {
                // Example: a local player in state 3 whose pendingRequest equals source returns
                // here. The same source with no local player, or with the player idle, is loaded
                // again.
                if (Log.isLoggable(logTag, Log.DEBUG)) {
                    Log.d(logTag, "Skipped playing source, as we already playing same")
                }
                return
            }

            if (Log.isLoggable(logTag, Log.DEBUG)) {
                Log.d(logTag, "Loading new source")
            }

            // Clearing before load drops the tracks and any error left from the previous source,
            // and it calls resetPlayer even if load then fails.
            clearState()

            // A null source throws NoVideoSourcesException after the state is already cleared; it
            // is caught only if it is one of the four types handled below.
            controller.load(source ?: throw NoVideoSourcesException(), loadOptions)
            currentSource = source

        } catch (iae: SourceException) {
            // Each known failure is turned into a PlaybackException with a fixed code and sent
            // through r, so it reaches errorState. Other exceptions propagate.
            r(
                PlaybackException(
                    null,
                    iae,
                    1000003
                )
            )
        } catch (dve: PlayerSetupException) {
            r(
                PlaybackException(
                    null,
                    dve,
                    1000004
                )
            )
        } catch (vvae: SourceIoException) {
            r(
                PlaybackException(
                    null,
                    vvae,
                    2000001
                )
            )
        } catch (vae: UnsupportedDrmException) {
            r(
                PlaybackException(
                    null,
                    vae,
                    3000001
                )
            )
        }
    }

    override fun onCastSessionUnavailable() {}

    /**
     * Tears down in a fixed order: stop and release the player, detach the cast player, release
     * the controller, then clear the flows.
     */
    fun releasePlayback() {
        controller.stop()
        controller.releasePlayer()

        // Detach and release the cast player
        val playbackController = controller
        val castPlayer = playbackController.castPlayer
        if (castPlayer != null) {
            castPlayer.sessionAvailabilityListener = null
            // Both the availability listener and the CastSession listener are removed, so the cast
            // framework stops calling into this cast player.
            castPlayer.castContext.sessionManager.removeSessionManagerListener(castPlayer.statusListener, CastSession::class.java)
        }
        // Without this, activePlayer would keep pointing at the cast player that is dropped on the
        // next line.
        if (playbackController.activePlayer === playbackController.castPlayer) {
            playbackController.activePlayer = null
        }
        playbackController.castPlayer = null

        controller.release()
        clearState()
    }

    override fun onPlaybackStateChanged(state: Int) {}

    fun S() {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    /**
     * StateFlow skips a value equal to its current one, so a flow that is already null emits
     * nothing here.
     */
    fun clearState() {

        tracksFlow.update {
            null
        }

        errorFlow.update {
            null
        }

        playbackParametersFlow.update {
            null
        }

        resetPlayer()
    }

    /**
     * Reloads the current media source after clearing state, with the same failure mapping as
     * loadSource, but without its check for a request that is already playing.
     */
    fun restartPlayback() {
        try {

            clearState()
            controller.refreshMediaSource()

        } catch (iae: SourceException) {
            r(
                PlaybackException(
                    null,
                    iae,
                    1000003
                )
            )
        } catch (dve: PlayerSetupException) {
            r(
                PlaybackException(
                    null,
                    dve,
                    1000004
                )
            )
        } catch (vvae: SourceIoException) {
            r(
                PlaybackException(
                    null,
                    vvae,
                    2000001
                )
            )
        } catch (vae: UnsupportedDrmException) {
            r(
                PlaybackException(
                    null,
                    vae,
                    3000001
                )
            )
        }
    }

    fun X(metadataList: List<*>) {}

    fun Y() {}

    override fun onAvailableTracksChanged(videoTracks: ArrayList<*>, audioTracks: ArrayList<*>, textTracks: ArrayList<*>) {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Tracks has changed")
        }

        // filterIsInstance drops elements of any other type. The lists arrive as video, audio,
        // text but are passed on as video, text, audio, and three empty lists still give a
        // non-null AvailableTracks.
        tracksFlow.update {
            AvailableTracks(
                videoTracks.filterIsInstance<VideoFormat>(),
                textTracks.filterIsInstance<SubsTrackFormat>(),
                audioTracks.filterIsInstance<AudioFormatKey>(),
            )
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    fun f() {}

    override fun onIsLoadingChanged(enabled: Boolean) {}

    fun h0() {}

    override fun onRenderedFirstFrame() {}

    /**
     * Player errors go through r just like load failures, so both end up in errorState.
     */
    override fun onPlayerError(error: PlaybackException) = r(error)

    /**
     * Logs at error level without the isLoggable check used elsewhere, then replaces any earlier
     * error, so errorState keeps only the latest one.
     */
    fun r(error: PlaybackException) {
        Log.e(logTag, error.message ?: "playback exception", error)

        errorFlow.update {
            error
        }
    }

    fun j0() {}

    fun l() {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onPlaybackSuppressionReasonChanged(value: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    fun n0(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray
    ) {
    }

    fun o0() {}

    /**
     * Runs on the process ON_STOP event, which fires when the whole app moves to the background,
     * not when a single screen stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppInBackground() {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "App goes to background, PlaybackController.onStop")
        }

        val playbackController = controller
        val player = playbackController.activePlayer
        val state = if (player != null) {
            val window = player.currentMediaItemIndex
            val position = player.currentPosition
            val playWhenReady = player.playWhenReady
            // The constructor order is position, window, flag; for example, item 2 at 5000 ms and
            // playing gives PlaybackState(5000, 2, true).
            PlaybackState(position, window, playWhenReady)
        } else {
            null
        }
        // With no active player nothing is saved, and lastPlaybackState keeps whatever it held
        // before.
        if (state != null) {
            playbackController.lastPlaybackState = state
        }
        playbackController.stop()
        playbackController.releasePlayer()
        // Only the availability listener is cleared; the cast session listener stays registered,
        // unlike in releasePlayback.
        playbackController.castPlayer?.sessionAvailabilityListener = null
    }

    @Deprecated("Player.Listener.onCues(List)")
    override fun onCues(cues: List<Cue>) {}

    override fun onAvailableCommandsChanged(commands: Player.Commands) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onIsPlayingChanged(enabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {}

    override fun onPlayWhenReadyChanged(enabled: Boolean, value: Int) {}

    /**
     * Undoes the set-up in turn (process observer, cast listener, eventBuffer) and only then runs
     * releasePlayback.
     */
    public override fun onCleared() {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Destroying viewmodel")
        }

        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        val playbackController = controller
        playbackController.castListeners.remove(this)
        controller.eventBuffer = null
        releasePlayback()
    }

    override fun onPlayerReleased() {}
}
