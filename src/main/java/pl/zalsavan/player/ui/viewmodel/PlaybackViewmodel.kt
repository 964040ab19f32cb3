package pl.zalsavan.player.ui.viewmodel

import android.util.Log

import androidx.appcompat.app.c0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.gms.cast.framework.CastSession

import app.errors.PlayerSetupException
import app.errors.SourceException
import app.errors.SourceIoException

import app.events.BaseRepository

import app.playback.PlaybackController

import app.tracks.AvailableTracks

import kotlinx.coroutines.flow.update

import pl.zalsavan.player.playback.model.PlaybackState

import player.model.LoadOptions
import player.model.Sources

import s8.d1_2
import s8.h0_2
import s8.i0_2
import s8.q0_2
import s8.s0_2
import s8.t0_2

import u8.d_2

import x8.k_2

abstract class PlaybackViewmodel : ViewModel(), LifecycleObserver, BaseRepository,
    PlaybackController.CastSessionListener {

    companion object {
        /**
         * 22 characters, within the 23-character tag limit that Log.isLoggable enforces on older
         * Android releases.
         */
        private val logTag = "PLAYER_" + "PlaybackViewmod"
    }

    private val tracksFlow = c0_2.k<AvailableTracks?>(null)
    private val errorFlow = c0_2.k<q0_2?>(null)
    private val playbackParametersFlow = c0_2.k<s0_2?>(null)

    val tracksState = tracksFlow
    val errorState = errorFlow
    protected var currentSource: Sources? = null

    abstract fun createController(): PlaybackController

    override fun a0(volume: Int, muted: Boolean) {}

    abstract fun resetPlayer()

    /**
     * The controller is built on first access of controller or playerLazy, not in init. It gets
     * this viewmodel as event buffer and cast listener.
     */
    private val controllerLazy = lazy {
        createController().apply {
            this.eventBuffer = this@PlaybackViewmodel
            this.castListeners.add(this@PlaybackViewmodel)
        }
    }

    val playerLazy = lazy { controller.combinedState }

    val controller: PlaybackController
        get() = controllerLazy.value

    init {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Creating PlaybackViewmodel")
        }

        // The process-wide lifecycle outlives this viewmodel, so onCleared must remove the
        // observer again. Its ON_STOP drives onAppInBackground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun A(index: Int) {}

    override fun B(reason: Int, oldPosition: t0_2.e_2, newPosition: t0_2.e_2) {}

    override fun F(enabled: Boolean) {}

    override fun G(metadata: Metadata) {}

    override fun H(player: t0_2, events: t0_2.c_2) {}

    override fun I(playbackParameters: s0_2) {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Playback parameters has changed")
        }

        // The argument is ignored; the value comes from the controller.
        playbackParametersFlow.update { controller.contentPlaybackParams }
    }

    override fun K() {}

    override fun L(mediaItem: h0_2?, reason: Int) {}

    fun loadSource(
        source: Sources?,
        loadOptions: LoadOptions
    ) {
        try {

            val currentRequest = controller.pendingRequest
            // With no local player the state is null, so the source is always loaded.
            val playbackState = controller.localPlayer?.d()

            // 1 is the idle playback state; an idle player gets the source loaded again
            if (
                playbackState != null && playbackState != 1 &&
                currentRequest != null && currentRequest == source
            ) {
                if (Log.isLoggable(logTag, Log.DEBUG)) {
                    Log.d(logTag, "Skipped playing source, as we already playing same")
                }
                return
            }

            if (Log.isLoggable(logTag, Log.DEBUG)) {
                Log.d(logTag, "Loading new source")
            }

            // Drops the previous source's tracks, error and parameters before the new load can
            // publish its own.
            clearState()

            controller.load(source, loadOptions)
            // Set only once load returns without throwing.
            currentSource = source

        } catch (iae: SourceException) {
            // Each known failure is turned into a q0_2 with a fixed code and sent through r, so it
            // reaches errorState. Other exceptions propagate.
            r(
                q0_2(
                    null,
                    iae,
                    1000003
                )
            )
        } catch (dve: PlayerSetupException) {
            r(
                q0_2(
                    null,
                    dve,
                    1000004
                )
            )
        } catch (vvae: SourceIoException) {
            r(
                q0_2(
                    null,
                    vvae,
                    2000001
                )
            )
        } catch (vae: k_2) {
            r(
                q0_2(
                    null,
                    vae,
                    3000001
                )
            )
        }
    }

    override fun O() {}

    fun releasePlayback() {
        controller.stop()
        controller.releaseLocalPlayer()

        // Detach and release the cast player
        val playbackController = controller
        val castPlayer = playbackController.castPlayer
        if (castPlayer != null) {
            // Clears j and unregisters the session listener before the controller forgets the cast
            // player.
            castPlayer.j = null
            castPlayer.b.sessionManager.removeSessionManagerListener(castPlayer.g, CastSession::class.java)
        }
        // Keeps currentPlayer from pointing at the dropped cast player.
        if (playbackController.currentPlayer === playbackController.castPlayer) {
            playbackController.currentPlayer = null
        }
        playbackController.castPlayer = null

        controller.release()
        clearState()
    }

    override fun R(state: Int) {}

    override fun S() {}

    override fun T(audioAttributes: d_2) {}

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

        // Runs after the flows are nulled.
        resetPlayer()
    }

    fun restartPlayback() {
        try {

            clearState()
            // currentSource is left unchanged on restart.
            controller.refreshMediaSource()

        } catch (iae: SourceException) {
            r(
                q0_2(
                    null,
                    iae,
                    1000003
                )
            )
        } catch (dve: PlayerSetupException) {
            r(
                q0_2(
                    null,
                    dve,
                    1000004
                )
            )
        } catch (vvae: SourceIoException) {
            r(
                q0_2(
                    null,
                    vvae,
                    2000001
                )
            )
        } catch (vae: k_2) {
            r(
                q0_2(
                    null,
                    vae,
                    3000001
                )
            )
        }
    }

    override fun X(metadataList: List<*>) {}

    override fun Y() {}

    override fun onAvailableTracksChanged(videoTracks: ArrayList<*>, audioTracks: ArrayList<*>, textTracks: ArrayList<*>) {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Tracks has changed")
        }

        tracksFlow.update {
            AvailableTracks(videoTracks, audioTracks, textTracks)
        }
    }

    override fun e(videoSize: sa.r_2) {}

    override fun f() {}

    override fun h(enabled: Boolean) {}

    override fun h0() {}

    override fun i() {}

    override fun r(error: q0_2) {
        // The newest error replaces any earlier one until clearState.
        Log.e(logTag, error.message ?: "playback exception", error)

        errorFlow.update {
            error
        }
    }

    override fun j0() {}

    override fun l() {}

    override fun l0(width: Int, height: Int) {}

    override fun m(value: Int) {}

    override fun m0(mediaMetadata: i0_2) {}

    override fun n0(
        trackGroups: TrackGroupArray?,
        trackSelections: oa.e_2
    ) {
    }

    override fun o0() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppInBackground() {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "App goes to background, PlaybackController.onStop")
        }

        val playbackController = controller
        val player = playbackController.currentPlayer
        // The player is read before stop and release, which would lose its window, position and
        // playWhenReady.
        val state = if (player != null) {
            val window = player.y()
            val position = player.D()
            val playWhenReady = player.k()
            PlaybackState(position, window, playWhenReady)
        } else {
            null
        }
        // With no current player, any previously saved state is kept.
        if (state != null) {
            playbackController.savedState = state
        }
        playbackController.stop()
        playbackController.releaseLocalPlayer()
        // Only j is cleared; the cast session listener stays registered, unlike in
        // releasePlayback.
        playbackController.castPlayer?.j = null
    }

    override fun p(cues: List<*>) {}

    override fun r0(commands: t0_2.a_2) {}

    override fun s0(timeline: d1_2, reason: Int) {}

    override fun u0(enabled: Boolean) {}

    override fun v(enabled: Boolean) {}

    override fun x(value: Int, enabled: Boolean) {}

    public override fun onCleared() {

        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Destroying viewmodel")
        }

        // Accessing controller below creates it if it was never used.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        val playbackController = controller
        // Detaches this viewmodel as listener and event buffer before the player is released.
        playbackController.castListeners.remove(this)
        controller.eventBuffer = null
        releasePlayback()
    }

    override fun b() {}
}
