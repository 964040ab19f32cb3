/*
 * Holds the live screen's player and merges error, track, selection, fullscreen and event flows
 * into one StateFlow for the UI. Connectivity and the Wi-Fi-only setting are combined with
 * errorState into combinedErrors, which also pauses or resumes the local player. createController
 * builds the player, attaches adsAnalytics as its listeners and forwards track selection changes
 * to it. saveState and restoreState carry the playback position and metadata through a Bundle, and
 * onCleared detaches listeners.
 */
package pl.zalsavan.stream.presentation.ui.live.video

import ads.VastDecoderUrlProvider
import player.analytics.CompositeAnalyticsListener
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.PlaybackException
import connection.ConnectionReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AnalyticsLogger
import okhttp3.OkHttpClient
import pl.zalsavan.player.playback.model.PlaybackState
import pl.zalsavan.player.playback.trackselection.TrackSelections
import pl.zalsavan.player.ui.viewmodel.PlaybackViewmodel
import pl.zalsavan.stream.data.analytics.VideoMetadata
import playback.ControllerConfig
import app.playback.PlaybackController
import app.playback.PlayerParams
import app.playback.TrackSelectionsCoroutine
import app.settings.SettingsRepository
import app.tracks.AvailableTracks

class LiveVideoPlaybackViewModel(
    private val application: Application,
    private val appSettings: SettingsRepository,
    connectionReceiver: ConnectionReceiver,
    val adsAnalytics: CompositeAnalyticsListener,
    private val drmHttpClient: OkHttpClient,
) : PlaybackViewmodel() {
    /**
     * Holds the last metadata passed to updateMetadata; saveState writes it to the bundle.
     */
    var metadata: VideoMetadata? = null
    /**
     * Holds the repeat count from the latest onPlayerError call; resetPlayer sets it back to null.
     */
    val playerError = MutableStateFlow<Int?>(null)
    val fullScreenState = MutableStateFlow(false)
    val controlsVisible = MutableStateFlow(true)
    val events =
        MutableStateFlow(
            Events(
                showSettings = false,
            ),
        )

    /**
     * A player error wins over the Wi-Fi-only case and leaves playWhenReady untouched. This flow
     * is cold, so the playWhenReady writes run on every emission for each collector, and any
     * emission without an error sets it back to true.
     */
    val combinedErrors =
        connectionReceiver.connectionFlow
            .asFlow()
            .combine(errorState) { connection, playerError ->
                val isWifiOnlyPlaybackError = appSettings.isWifiOnlyPlayback && !connection.isConnected
                AnalyticsLogger.debug("isWifiOnlyPlaybackError: $isWifiOnlyPlaybackError player error: $playerError")
                when {
                    playerError != null -> playerError
                    isWifiOnlyPlaybackError -> {
                        // Local playback stays paused while it is not allowed without Wi-Fi
                        controller.localPlayer?.playWhenReady = false
                        WifiOnlyPlaybackError()
                    }

                    else -> {
                        controller.localPlayer?.playWhenReady = true
                        null
                    }
                }
            }

    /**
     * The vararg combine passes values in argument order, so each cast index below must match the
     * position of its flow. Reordering one without the other throws ClassCastException.
     * SharingStarted.Lazily starts upstream at the first subscriber and keeps it running until
     * viewModelScope ends.
     */
    val state =
        combine(
            combinedErrors,
            tracksState,
            playerLazy.value,
            fullScreenState,
            events,
        ) { values ->
            LiveVideoPlaybackState(
                combinedErrors = values[0] as PlaybackException?,
                availableTracks = values[1] as AvailableTracks?,
                trackSelection = values[2] as TrackSelections,
                fullScreenState = values[3] as Boolean?,
                events = values[4] as Events,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            LiveVideoPlaybackState(
                combinedErrors = null,
                availableTracks = null,
                trackSelection = TrackSelections(),
                fullScreenState = false,
                events = Events(showSettings = false),
            ),
        )

    /**
     * The minimum and maximum buffer are both set to 10,000 ms.
     */
    override fun createController(): PlaybackController =
        PlaybackController(
            application,
            PlayerParams(
                context = application,
                wrapLoopControl = drmHttpClient,
                minBufferMs = 10_000L,
                maxBufferMs = 10_000L,
            ),
            VastDecoderUrlProvider.Default,
            ControllerConfig(),
        ).apply {
            analyticsListener = adsAnalytics
            adEventListener = adsAnalytics
            progressListener = adsAnalytics
            castListeners += adsAnalytics
            // The collection runs in viewModelScope and stops when the ViewModel is cleared. Each
            // audio, video and subtitle triple goes through TrackSelectionsCoroutine, and only
            // non-null results reach trackSelectionChangeEvent.
            viewModelScope.launch {
                combinedState.map { (audio, video, subs) -> TrackSelectionsCoroutine(this@apply)(audio, video, subs) }
                    .filterNotNull().collect(adsAnalytics::trackSelectionChangeEvent)
            }
        }

    override fun resetPlayer() {
        playerError.value = null
    }

    /**
     * A null bundle leaves the controller and metadata untouched. Metadata is restored through
     * updateMetadata, so adsAnalytics is notified as well.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        controller.apply {
            lastPlaybackState = savedInstanceState.getParcelable(PLAYBACK_STATE)
        }
        savedInstanceState.getParcelable<VideoMetadata>(KEY_OCCURRENCE_METADATA)?.also {
            updateMetadata(it)
        }
    }

    fun saveState(outState: Bundle) {
        // The key is removed when there is no metadata, so an older value left in the bundle is
        // not restored.
        metadata?.let {
            outState.putParcelable(KEY_OCCURRENCE_METADATA, it)
        } ?: outState.remove(KEY_OCCURRENCE_METADATA)

        controller.apply {
            // A stored lastPlaybackState takes priority over a live snapshot. For example, with
            // none stored and the player at item 0, position 42000 ms and playing,
            // PlaybackState(42000, 0, true) is saved. With neither, PLAYBACK_STATE is not written.
            val currentPlaybackState =
                lastPlaybackState ?: activePlayer?.let {
                    val mediaIndex = it.currentMediaItemIndex
                    val playbackPosition = it.currentPosition
                    val playWhenReady = it.playWhenReady
                    PlaybackState(
                        playbackPosition,
                        mediaIndex,
                        playWhenReady,
                    )
                }
            currentPlaybackState?.let {
                outState.putParcelable(PLAYBACK_STATE, it)
            }
        }
    }

    override fun onPlayerError(
        repeatCount: Int,
        ended: Boolean,
    ) {
        // Only the repeat count is kept; ended is ignored.
        playerError.value = repeatCount
    }

    /** The analytics listener, as the live screen's handler reads it to restart the watch count. */
    val playbackTracker
        get() = adsAnalytics

    fun setMetadata2(programData: VideoMetadata?) = updateMetadata(programData)

    fun updateMetadata(programData: VideoMetadata?) {
        // Sets the field and notifies adsAnalytics together, keeping saved state and analytics in
        // step.
        metadata = programData
        adsAnalytics.onVideoMetadata(programData)
    }

    override fun onCleared() {
        // The cast listener is detached and the progress listener cleared before the base cleanup
        // runs.
        adsAnalytics.let {
            controller.castListeners.remove(it)
            controller.progressListener = null
        }
        super.onCleared()
    }

    companion object {
        private const val PLAYBACK_STATE = "PLAYBACK_STATE"
        const val KEY_OCCURRENCE_METADATA = "KEY_OCCURRENCE_METADATA"
    }

    data class LiveVideoPlaybackState(
        val combinedErrors: PlaybackException?,
        val availableTracks: AvailableTracks?,
        val trackSelection: TrackSelections,
        val fullScreenState: Boolean?,
        val events: Events,
    )

    // Uses a custom error code from the range reserved for app-defined playback errors
    class WifiOnlyPlaybackError :
        PlaybackException(
            "Playback without Wifi connection",
            RuntimeException("Playback without Wifi connection"),
            1000010,
        )

    /**
     * Both flags have defaults, so Events(showSettings = false) also enables control transitions.
     */
    data class Events(
        val showSettings: Boolean = false,
        val isControlsTransitionEnabled: Boolean = true,
    )
}
