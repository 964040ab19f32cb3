/*
 * Shows one video full-screen. It inflates a layout with a player view and a settings sheet, and
 * fills both Compose hosts with screens driven by the view models' state flows. Every action from
 * those screens goes through handleAction, which sends it to the player manager, the view models
 * or navigation. onCreate restores playback state and pushes the navigation params into the
 * fragment view model. onCreateView builds the binding, onViewCreated attaches the player view and
 * wires its buttons, onStart reloads the current source and picks the system UI from orientation,
 * and onDestroyView undoes the attachment.
 */
package pl.zalsavan.stream.presentation.ui.video

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.audio.AudioFormatKey
import app.display.clearSecureFlag
import app.display.isInPictureInPictureMode
import app.display.isPictureInPictureSupported
import app.display.setSecureFlag
import app.stream.subs.SubsTrackFormat
import app.ui.dialog.BaseVideoDetailFragment
import app.ui.dialog.LiveVideoClickListener
import app.ui.dialog.SubscribeViewModelCollector
import app.ui.dialog.VideoDetailFragmentArgs
import app.video.settings.VideoDetailContainer
import app.video.settings.VideoDetailScreen
import app.viewmodel.ViewModelFactory
import databinding.VideoDetailBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AnalyticsLogger
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel
import player.format.VideoFormat
import player.model.LoadOptions
import screen.CaptionsMode
import screen.ScreenInfo
import session.SessionCallback
import tracks.TrackSelections

class VideoDetailFragment : BaseVideoDetailFragment(), ScreenInfo {

    /**
     * Both viewModels delegates use this factory, so it must be injected before playbackViewModel
     * is first read in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var systemNavigator: SessionCallback

    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated dereferences it with !!, so
     * it relies on onCreateView having set it.
     */
    var binding: VideoDetailBinding? = null

    val playbackViewModel: LiveVideoPlaybackViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )

    val fragmentViewModel: VideoDetailViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )

    /**
     * Scoped to the activity, so the bar visibility set here is the same state other screens read.
     */
    private val navigationViewModel by activityViewModels<NavigationViewModel>()

    private val screenIdDelegate = ScreenIdDelegate(this)
    override val screenId by screenIdDelegate

    /**
     * The base class gets the very same instance as playbackViewModel, so both sides share one
     * playback state.
     */
    override fun createLiveViewModel(): LiveVideoPlaybackViewModel = playbackViewModel

    override val statusBarStrategy: CaptionsMode
        get() = CaptionsMode.ON

    override val section: NavigationState
        get() = NavigationState.INVISIBLE

    val navArgs: VideoDetailFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any playback state is read, so restored values are in place when the view is
        // built.
        playbackViewModel.restoreState(savedInstanceState)
        val viewModel = fragmentViewModel
        val params = navArgs.params
        // Params are written only when they differ from the current value. A view model kept
        // across recreation therefore keeps its params when the navigation arguments did not
        // change.
        if (params != viewModel.paramsFlow().value) {
            viewModel.paramsFlow().update { params }
        }
        AnalyticsLogger.log("video playback on create")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.f_video_detail, container, false)

        // Records which lookup failed. It starts at player_view and moves to settingsBottomSheet
        // once the player view is found, so the exception below names the first absent view.
        var missingViewId = R.id.player_view
        val playerView = ViewBindings.findChildViewById<TvpStreamPlayerView>(rootView, R.id.player_view)
        if (playerView != null) {
            missingViewId = R.id.settingsBottomSheet
            val settingsBottomSheet = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.settingsBottomSheet)
            if (settingsBottomSheet != null) {
                binding = VideoDetailBinding(rootView as FrameLayout, playerView, settingsBottomSheet).apply {
                    playerView.errorContainer.apply {
                        // The composition is disposed when the view's lifecycle is destroyed, not
                        // the fragment's, so it does not outlive onDestroyView.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            // With an initial value of null, no error is shown until
                            // combinedErrors emits.
                            val playbackState by playbackViewModel.combinedErrors.collectAsState(initial = null)
                            VideoDetailContainer(
                                apiDataState = fragmentViewModel.stateLazy.value.collectAsState().value,
                                playbackState = playbackState,
                                action = { handleAction(it) },
                            )
                        }
                    }
                    // The settings sheet combines player state, available tracks and selections.
                    // Every action from it goes to the same handleAction as the error container.
                    settingsBottomSheet.apply {
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            val playerState by playbackViewModel.state.collectAsState()
                            val tracks by playerViewModel.tracksState.collectAsState()
                            // Until the first emission, the sheet sees an empty TrackSelections.
                            val selections by playerViewModel.selectionState.collectAsState(
                                initial = TrackSelections(),
                            )
                            VideoDetailScreen(
                                state = playerState,
                                availableTracks = tracks,
                                trackSelectionState = selections,
                                action = { handleAction(it) },
                            )
                        }
                    }
                }

                // The root is the same inflated rootView, now cast to FrameLayout inside the
                // binding.
                return binding!!.root
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/entry name for the message.
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player view before the binding is dropped, so the controller keeps no
        // reference to a destroyed view.
        playbackController.attachView(null)
        binding = null
        // Pairs with setSecureFlag in onViewCreated, so the flag lasts only as long as this view.
        clearSecureFlag()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Player controls are hidden while in picture-in-picture and shown again on leaving it.
        // The ?. makes this a no-op when no view exists.
        binding?.playerView?.useController = !isInPictureInPictureMode
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pairs with restoreState in onCreate, which reads the same bundle back.
        playbackViewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        navigationViewModel.setBarVisible(false)
        // Every start reloads the current source with default options, but only when a source is
        // set.
        playerViewModel.currentSource?.let { source ->
            playerViewModel.loadSource(
                source = source,
                loadOptions = LoadOptions.DEFAULT,
            )
        }

        // Landscape and not in picture-in-picture: ads analytics is turned on and the UI goes
        // full-screen. Landscape in picture-in-picture: analytics keeps its previous value, but
        // the UI still goes full-screen. Portrait: analytics is off and the system bars are shown.
        if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isInPictureInPictureMode()) {
                playbackViewModel.adsAnalytics.enabled = true
            }
            navigationViewModel.setBarVisible(false)
            setFullscreenUi(true)
        } else {
            playbackViewModel.adsAnalytics.enabled = false
            navigationViewModel.setBarVisible(false)
            setFullscreenUi(false)
        }
        AnalyticsLogger.log("video playback on start")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fullScreen = binding!!.playerView

        // Attached here because the binding exists only from onCreateView on. onDestroyView
        // detaches it.
        playbackController.attachView(fullScreen)

        binding!!.playerView.apply {
            setFullscreenToggleClickListener(listener = null)
            setCloseButtonClickListener { findNavController().navigateUp() }
            setOptionsClickListener(listener = LiveVideoClickListener(this@VideoDetailFragment))
            // A click listener is set only when the device supports picture-in-picture. Otherwise
            // null leaves the button without a handler.
            setPipBtnClickListener(
                listener = if (isPictureInPictureSupported()) {
                    View.OnClickListener {
                        enterPipMode()
                    }
                } else {
                    null
                },
            )
        }

        // Runs in the view lifecycle scope, so collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            SubscribeViewModelCollector(fragment = this@VideoDetailFragment).subscribeViewModel()
        }

        setSecureFlag()
    }

    private fun enterPipMode() {
        // Uses default params. When the fragment has no activity, nothing happens.
        activity?.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    override val audienceSection: String?
        get() = null

    override val screenName: String
        get() = ANALYTICS_PARAM_SCREEN_ID

    companion object {
        private const val ANALYTICS_PARAM_SCREEN_ID = "player"
    }

    /**
     * Both Compose screens send their actions here. The when has no else branch, so every Action
     * subtype needs a branch of its own.
     */
    fun handleAction(action: Action) {
        when (action) {
            Action.HideControls -> {
                // Only isControlsTransitionEnabled changes; the other fields of the events value
                // are copied unchanged.
                playbackViewModel.events.update { it.copy(isControlsTransitionEnabled = false) }
            }

            Action.Resume -> {
                playbackViewModel
            }

            Action.DismissDialog -> {
                // Resumes the player if the manager has one; otherwise nothing happens.
                playerViewModel.playerManager.player?.play()
            }

            is Action.SelectVideoQuality -> playerViewModel.playerManager.selectVideoFormat(action.videoFormat)

            // Asks the player manager to reselect tracks without changing any chosen format.
            Action.Refresh -> playerViewModel.playerManager.reselectTracks()

            is Action.SelectAudio -> playerViewModel.playerManager.selectAudioFormat(action.audioFormat)

            is Action.SelectSubtitles -> playbackViewModel.playerManager.selectSubtitleFormat(action.subsFormat)

            Action.Replay -> playbackViewModel.playerManager.disableSubtitles()

            Action.NavigateBack -> {
                findNavController().navigateUp()
            }

            Action.OpenSystemSettings -> {
                systemNavigator.onCancelled()
            }

            Action.ResetParams -> {
                // A state flow skips an equal value: null in between makes the same params load again.
                val params = fragmentViewModel.paramsFlow().value
                fragmentViewModel.paramsFlow().value = null
                fragmentViewModel.paramsFlow().update { params }
            }

            // Playback restarts through the view model, whereas ResetParams goes through the
            // fragment view model's params flow.
            Action.RetryPlayback -> playbackViewModel.restartPlayback()
        }
    }

    /**
     * Full-screen hides both the status bar and the navigation bar. The LAYOUT flags keep content
     * laid out as if the bars were present. IMMERSIVE_STICKY lets a swipe show the bars briefly
     * before they hide again.
     */
    fun setFullscreenUi(isFullscreen: Boolean) {
        if (isFullscreen) {
            @Suppress("DEPRECATION")
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            // SYSTEM_UI_FLAG_VISIBLE replaces the whole flag set, so every flag set above is
            // cleared at once.
            @Suppress("DEPRECATION")
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * Actions sent from the Compose screens. Objects carry no data; the classes carry the format
     * to select.
     */
    sealed interface Action {
        data object HideControls : Action
        data object Resume : Action
        data object Replay : Action
        data object DismissDialog : Action
        data class SelectVideoQuality(val videoFormat: VideoFormat) : Action
        data object Refresh : Action
        data class SelectAudio(val audioFormat: AudioFormatKey) : Action
        data class SelectSubtitles(val subsFormat: SubsTrackFormat) : Action
        data object NavigateBack : Action
        data object OpenSystemSettings : Action
        data object ResetParams : Action
        data object RetryPlayback : Action
    }

}
