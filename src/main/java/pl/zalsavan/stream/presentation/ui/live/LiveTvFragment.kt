/*
 * Hosts a live TV screen drawn with Compose. Two view models scoped to this fragment and one
 * navigation view model scoped to the activity all come from the injected factory. onCreate starts
 * EPG loading and selection observation when the EPG state is empty. The composed screen renders
 * three state flows and gets an event handler wrapped around this fragment. While the view exists,
 * the current selection is turned into video metadata for the playback view model. On tablets, the
 * child video fragment is dropped when fullscreen state emits in landscape outside
 * picture-in-picture.
 */
package pl.zalsavan.stream.presentation.ui.live

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.analytics2.VideoMetadataMapper
import app.analytics.GemiusPlayerAnalytics
import app.audio.AudioFormatKey
import app.display.CaptionsMode
import app.display.ScreenInfo
import app.display.isInPictureInPictureMode
import app.domain.Occurrence2
import app.domain.Station2
import app.livetv.LiveTvBaseFragment
import app.livetv.LiveTvFragmentArgs
import app.livetv.observeSelectionChanges
import app.stream.subs.SubsTrackFormat
import app.viewmodel.ViewModelFactory
import app.window.WindowInfo
import app.window.rememberScreenSize
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import pl.zalsavan.stream.data.analytics.VideoMetadata
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import player.format.VideoFormat

/**
 * Meets ScreenInfo with fixed section, name and caption values, except the screen id, which comes
 * from a delegate.
 */
@AndroidEntryPoint
class LiveTvFragment : LiveTvBaseFragment(), ScreenInfo {

    override val statusBarStrategy: CaptionsMode
        get() = CaptionsMode.AUTO

    override val section: NavigationState
        get() = NavigationState.STREAM

    /**
     * The value is produced by ScreenIdDelegate, bound to this fragment, and is exposed unchanged
     * as screenId.
     */
    private val _screenId: String by ScreenIdDelegate(this)

    override val screenId: String
        get() = _screenId

    override val screenName: String
        get() = "Stream"

    override val audienceSection: String
        get() = "stream"

    /**
     * All three view model delegates below read this factory, so it has to be injected before any
     * of them is first accessed.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var gemiusPlayerAnalytics: GemiusPlayerAnalytics

    private val navArgs by navArgs<LiveTvFragmentArgs>()

    /**
     * The delegate is lazy, so the view model is created on first access and then kept across
     * configuration changes while the fragment's owner lives.
     */
    internal val liveTvViewModel by viewModels<LiveTvViewModel> { viewModelFactory }

    internal val liveVideoViewModel by viewModels<LiveVideoPlaybackViewModel> { viewModelFactory }

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for it gets the
     * same instance.
     */
    internal val navigationViewModel by activityViewModels<NavigationViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs only for a new view model (no EPG state yet). One kept across recreation is not
        // reloaded and gets no second selection observer; one made anew after process death is.
        if (liveTvViewModel.streamState.value == null) {
            with(liveTvViewModel) {
                // A missing params object passes a null code to the loader.
                loadEpgData(navArgs.params?.code)
                // Launched in the view model's scope, so the observer outlives this fragment's
                // view and instance and stops only when the view model is cleared.
                viewModelScope.launch { liveTvViewModel.observeSelectionChanges() }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view lifecycle is destroyed, which lines up with
        // onDestroyView rather than with window detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Each flow is collected only while the view lifecycle is at least STARTED, and each
            // new value recomposes this block.
            val uiState by liveTvViewModel.uiState.collectAsStateWithLifecycle()
            val fullScreenState by liveVideoViewModel.fullScreenState.collectAsStateWithLifecycle()
            val liveState by liveVideoViewModel.state.collectAsStateWithLifecycle()
            // On compact screens the fullscreen flag follows the device orientation
            val isActuallyInFullscreen = if (rememberScreenSize().screenWidthInfo is WindowInfo.SizeInfo.Compact) {
                LocalContext.current.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            } else {
                fullScreenState
            }
            LiveTvScreen(
                state = uiState,
                liveState = liveState,
                isFullscreen = isActuallyInFullscreen,
                isMiniPlayer = isInPictureInPictureMode(),
                eventHandler = LiveTvEventHandler(this@LiveTvFragment),
            )
        }
    }

    override fun onDestroyView() {
        // Detaches the child video fragment before the view goes away. commit is asynchronous (and
        // allowed after the state is saved, as when the activity finishes), so
        // removal happens on a later frame.
        childFragmentManager.findFragmentById(R.id.live_video_fragment)?.let { videoFragment ->
            childFragmentManager.commit(allowStateLoss = true) { remove(videoFragment) }
        }
        // Called after the removal is queued, while the child fragment manager is still usable.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed and
        // restarts with a new view. collectLatest drops unfinished work for an older state.
        viewLifecycleOwner.lifecycleScope.launch {
            liveTvViewModel.uiState.collectLatest { state ->
                val metadata = when (val selection = state.selection) {
                    is LiveTvSelection.EpgSelection ->
                        VideoMetadataMapper.fromOccurrence(selection.epgItem)

                    is LiveTvSelection.StationLiveSelection ->
                        selection.liveItem?.let { VideoMetadataMapper.fromOccurrence(it) }

                    is LiveTvSelection.StationLiveFastSelection ->
                        selection.liveItem?.let { VideoMetadataMapper.fromOccurrence(it) }

                    else -> null
                }

                // When there is no metadata, nothing is sent, so this loop never clears metadata
                // that was set earlier.
                when (metadata) {
                    null -> Unit
                    else -> liveVideoViewModel.setMetadata2(metadata)
                }
            }
        }

        // Read from resources, so the answer follows the resource qualifiers of the current
        // configuration.
        if (resources.getBoolean(R.bool.isTablet)) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The emitted value is ignored. Each emission only triggers a check of the current
                // orientation and picture-in-picture mode.
                liveVideoViewModel.fullScreenState.collectLatest {
                    if (requireActivity().resources.configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE && !isInPictureInPictureMode()
                    ) {
                        val fragment = childFragmentManager.findFragmentById(R.id.live_video_fragment)
                        fragment?.let {
                            // Unlike the asynchronous commit in onDestroyView, commitNow removes
                            // the fragment before returning. allowStateLoss lets it run after the
                            // state has been saved.
                            childFragmentManager.commitNow(allowStateLoss = true) {
                                remove(fragment)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Being sealed, a when over these actions can be exhaustive without an else branch.
     */
    sealed interface LiveTvAction {

        object ShowSettings : LiveTvAction

        object Rewind : LiveTvAction

        object Reload : LiveTvAction

        object Dismiss : LiveTvAction

        object Back : LiveTvAction

        object Close : LiveTvAction

        object Share : LiveTvAction

        object Subscribe : LiveTvAction

        /**
         * The payload types are plain classes rather than data classes, so two instances with
         * equal fields are not equal.
         */
        class SetAutoplay(val enabled: Boolean) : LiveTvAction

        class SendMetadata(val metadata: VideoMetadata?) : LiveTvAction

        class OpenById(val id: String) : LiveTvAction

        class OpenEpgProgram(
            val epgItem: Occurrence2,
            val parentStation: Station2,
        ) : LiveTvAction

        class SetFullscreen(val enabled: Boolean) : LiveTvAction

        class ShowEpgItem(val item: Occurrence2) : LiveTvAction

        class OpenStationEpg(
            val epgItem: Occurrence2?,
            val station: Station2,
        ) : LiveTvAction

        /**
         * title is the same fixed string for every instance, whatever the menu item is.
         */
        class OpenVideoMenu(val menuItem: Occurrence2) : LiveTvAction {
            val title = "Detal wideo"
        }

        class OpenCyleRel(
            val params: CyleRelParams,
        ) : LiveTvAction

        class OpenVideoDetail(
            val params: VideoDetailParams,
        ) : LiveTvAction

        class OpenItem(val item: Occurrence2) : LiveTvAction

        /**
         * With no argument, enabled is false.
         */
        class SetMiniPlayer(val enabled: Boolean = false) : LiveTvAction

        class SelectAudio(val audioFormat: AudioFormatKey) : LiveTvAction

        class SelectSubtitles(val subsTrackFormat: SubsTrackFormat) : LiveTvAction

        class SelectQuality(val videoFormat: VideoFormat) : LiveTvAction

        /**
         * Either or both occurrences may be null.
         */
        class ShowEpgComparison(val first: Occurrence2?, val second: Occurrence2?) : LiveTvAction
    }
}
