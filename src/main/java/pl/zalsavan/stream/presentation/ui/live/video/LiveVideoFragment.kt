/*
 * Hosts the live-stream player inside a parent fragment and shares LiveTvViewModel and
 * LiveVideoPlaybackViewModel with that parent, so their state outlives this fragment's view.
 * onCreateView inflates the layout, builds the binding and puts a Compose overlay into the
 * player's error container. onViewCreated attaches the player view to playbackController, starts
 * the stream and controls loaders and wires the player's buttons. Fullscreen is one shared flag,
 * fullScreenState, which enterFullscreen and exitFullscreen change together with the system bar
 * flags and the ads analytics state. onDestroyView undoes all of this and releases playback only
 * when the activity is not changing configuration.
 */
package pl.zalsavan.stream.presentation.ui.live.video

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ads.AdsController
import bindings.LiveVideoBinding
import display.clearSecureFlag
import display.isInPictureInPictureMode
import display.isPictureInPictureSupported
import display.setSecureFlag
import javax.inject.Inject
import kotlinx.coroutines.launch
import livevideo.BasePlayerFragment
import app.ui.livevideo.ControlsClickListener
import app.ui.livevideo.FullscreenClickListener
import app.ui.livevideo.SystemUiVisibilityListener
import livevideo.fetchPlaybackControls
import livevideo.fetchStreamAndLoadMedia
import session.SessionCallback
import player.model.LoadOptions
import pl.zalsavan.player.ui.viewmodel.PlaybackViewmodel
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.live.LiveTvViewModel
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView
import pl.zalsavan.stream.presentation.ui.video.setCloseButtonClickListener
import pl.zalsavan.stream.presentation.ui.video.setFullscreenToggleClickListener
import pl.zalsavan.stream.presentation.ui.video.setOptionsClickListener
import pl.zalsavan.stream.presentation.ui.video.setPipBtnClickListener
import app.theme.StreamTheme
import app.viewmodel.ViewModelFactory
import views.ViewLookup

class LiveVideoFragment : BasePlayerFragment() {

    interface PlaybackAction {
        object PlaybackActionPlay : PlaybackAction
        object PlaybackActionPause : PlaybackAction
        object PlaybackActionSeek: PlaybackAction
        object PlaybackActionMute: PlaybackAction
        object PlaybackActionRetry: PlaybackAction
    }

    /**
     * What the player's overlay (the error dialogs and the close button in full screen) asks of
     * this fragment; LiveVideoEventHandler carries each one out.
     */
    sealed interface Event {
        data object FullscreenClick : Event
        data object BackClick : Event
        data object ReloadClick : Event
        data object RestartClick : Event
        data object RetryClick : Event
    }



    /**
     * Read lazily when either view model is first accessed, which onCreate does, so it must be
     * injected by then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var adsController: AdsController

    /** Opens the system's Wi-Fi settings for the Wi-Fi-only dialog. */
    @Inject
    lateinit var systemNavigator: SessionCallback

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that span
     * throws through the !! operator.
     */
    private var _binding: LiveVideoBinding? = null
    internal val binding get() = _binding!!

    /**
     * Owned by the parent fragment, so both view models survive this view being rebuilt;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val live_view_model: LiveTvViewModel by viewModels<LiveTvViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory },
    )

    private val playback_view_model: LiveVideoPlaybackViewModel by viewModels<LiveVideoPlaybackViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory },
    )

    /**
     * Registered on the decor view in onViewCreated and removed in onDestroyView.
     */
    private val listener: SystemUiVisibilityListener = SystemUiVisibilityListener(this)

    override fun providePlaybackViewModel(): LiveVideoPlaybackViewModel = playback_view_model

    /** The view models, as the event handler, the listeners and the stream collectors read them. */
    val viewModel: LiveVideoPlaybackViewModel get() = playback_view_model

    val liveTvViewModel: LiveTvViewModel get() = live_view_model

    /** The fullscreen button's requests: the landscape (fullscreen) and portrait layouts. */
    fun requestLandscape() = enterFullscreen()

    fun requestPortrait() = exitFullscreen()

    /** The system bars shown by a swipe go away again while the player is in fullscreen. */
    fun hideSystemUi() {
        // Bars are re-hidden only while the shared flag is true, so in the normal layout a swipe
        // leaves them visible.
        if (playback_view_model.fullScreenState.value) setSystemUiFullscreen(true)
    }

    private fun exitFullscreen() {
        playback_view_model.adsAnalytics.onEnabledChanged(false)
        setSystemUiFullscreen(false)
        playback_view_model.fullScreenState.value = false
    }

    /**
     * Ads analytics are turned on only outside picture-in-picture, but the bars and the flag
     * change in both cases.
     */
    private fun enterFullscreen() {
        if(!isInPictureInPictureMode(this)) {
            playback_view_model.adsAnalytics.onEnabledChanged(true)
        }
        setSystemUiFullscreen(true)
        playback_view_model.fullScreenState.value = true
    }

    /**
     * The three LAYOUT flags let content draw under the bars, HIDE_NAVIGATION and FULLSCREEN hide
     * them, and IMMERSIVE_STICKY makes bars shown by a swipe temporary; SYSTEM_UI_FLAG_VISIBLE,
     * being zero, clears every one of them.
     */
    private fun setSystemUiFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; savedInstanceState is null on a first creation.
        playback_view_model.restoreState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.f_live_video, container, false)
        val playerView = ViewLookup.findChildViewById<TvpStreamPlayerView>(view, R.id.player_view)
        // A layout without R.id.player_view fails here with its resource name rather than later
        // with a bare null.
        if (playerView == null) {
            val resourceName = view.resources.getResourceName(R.id.player_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout's root to be a FrameLayout, else this throws
        // ClassCastException.
        _binding = LiveVideoBinding(view as FrameLayout, playerView)
        
        playerView.errorContainer.apply {
            // The composition is disposed together with the fragment's view, not the fragment
            // itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A change in either state recomposes the overlay, and each recomposition builds a
                // new LiveVideoEventHandler.
                val live_uiState by live_view_model.uiState.collectAsState()
                val playback_uiState by playback_view_model.state.collectAsState()
                StreamTheme { LiveVideoContent(live_uiState, playback_uiState, LiveVideoEventHandler(this@LiveVideoFragment)) }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Detaches the player from the view whose binding was just dropped.
        playbackController.attachView(null)
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(null)
        // If the activity is gone, null is not equal to false, so playback is not released; on
        // rotation it is kept for the new view.
        if (activity?.isChangingConfigurations == false) {
            requirePlaybackViewModel().releasePlayback()
        }
        clearSecureFlag(this)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Safe call because this can run after onDestroyView; controls are hidden in
        // picture-in-picture and come back on exit.
        _binding?.playerView?.setUseController(!isInPictureInPictureMode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its state before super saves the fragment's own.
        playback_view_model.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val viewmodel: PlaybackViewmodel = requirePlaybackViewModel()
        val source = viewmodel.currentSource
        if (source != null) {
            // With no current source nothing loads; otherwise the same source is reloaded with
            // LoadOptions.RESUME.
            viewmodel.loadSource(source, LoadOptions.RESUME)
        }
        // Every start re-derives fullscreen from the current orientation, for instance after a
        // rotation.
        syncFullscreenState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playbackController.attachView(binding.playerView)

        // Both run on the view's lifecycle scope, side by side, and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { fetchStreamAndLoadMedia() }
        viewLifecycleOwner.lifecycleScope.launch{ fetchPlaybackControls() }
        
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(listener)

        binding.playerView.apply {
            // The fragment sets no close-button listener; in fullscreen the overlay's BackClick
            // event is what closes.
            setCloseButtonClickListener(null)
            setFullscreenToggleClickListener(FullscreenClickListener(this, this@LiveVideoFragment))
            // The options button asks for the player settings; the live screen shows them.
            setOptionsClickListener(ControlsClickListener(this@LiveVideoFragment))
            // Devices without picture-in-picture support get a null listener on this button.
            setPipBtnClickListener(if(isPictureInPictureSupported(this@LiveVideoFragment)) {
                View.OnClickListener {
                    // Use the player's on-screen bounds as the picture-in-picture source hint
                    val rect = Rect()
                    // The rect is in screen coordinates; controls are hidden before entering so
                    // the small window shows none, and a null activity makes the click do nothing.
                    this@LiveVideoFragment.binding.playerView.getGlobalVisibleRect(rect)
                    this@LiveVideoFragment.binding.playerView.setUseController(false)
                    this@LiveVideoFragment.activity?.enterPictureInPictureMode(
                        PictureInPictureParams.Builder().setSourceRectHint(rect).build()
                    )
                }
            } else null)
        }
        // Kept while the view exists; onDestroyView clears it.
        setSecureFlag(this)
    }

    private fun syncFullscreenState() {
        // Phones follow orientation alone: landscape enters fullscreen, anything else exits.
        // Tablets leave everything alone in picture-in-picture; in landscape they keep the saved
        // flag and only reapply the bars to match it, and in portrait they always exit. For
        // example, a tablet rotated to landscape with the flag false keeps the bars visible.
        val is_tablet = resources.getBoolean(R.bool.isTablet)
        if(!is_tablet) {
            if (requireActivity().resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) {
                enterFullscreen()
            } else {
                exitFullscreen()
            }
        } else {
            if(!isInPictureInPictureMode(this)) {
                if(requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if(playback_view_model.fullScreenState.value)
                        setSystemUiFullscreen(true)
                    else setSystemUiFullscreen(false)
                } else {
                    exitFullscreen()
                }
            }
        }

    }

    companion object {
        /** The options button's click (ControlsClickListener): asks for the player settings. */
        @JvmStatic
        fun onControlsClick(fragment: LiveVideoFragment) {
            // Each click stores a new Events(true) instance in the shared events value.
            fragment.viewModel.events.value = LiveVideoPlaybackViewModel.Events(true)
        }
    }
}
