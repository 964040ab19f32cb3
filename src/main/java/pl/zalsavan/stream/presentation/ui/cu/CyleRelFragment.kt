/*
 * Shows the detail screen for one occurrence as Compose UI and turns each action from
 * CyleRelScreen into a view-model call, a navigation step or an analytics event. In onCreate it
 * loads data through CyleRelViewModel using the navigation arguments, which it keeps on the view
 * model. It also subscribes to the view model's events and opens a system share chooser for each
 * emitted link. onCreateView renders uiState and passes one callback to the screen, and a when
 * block there handles every Action subtype. viewModelFactory and audienceAnalytics are lateinit
 * and must be set before they are used.
 */
package pl.zalsavan.stream.presentation.ui.cu

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.api.AnalyticsSink
import analytics.events.AddToFavouritesEvent
import app.cylerel.BaseFragment
import app.cylerel.CyleRelFragmentArgs
import app.domain.Occurrence
import app.domain.OccurrenceDetail
import app.screen.CaptionsMode
import screen.ScreenInfo
import app.stream.runUseCase
import app.viewmodel.ViewModelFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ActionGlobalCyleRelFragment
import navigation.ActionGlobalVideoDetailFragment
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import pl.zalsavan.stream.presentation.ui.search.MainSearchParams
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import java.io.Serializable
import pl.zalsavan.stream.presentation.ui.model.track

class CyleRelFragment : BaseFragment(), ScreenInfo {

    /**
     * Must be assigned before onCreate, because the first read of viewModel builds it with this
     * factory; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var audienceAnalytics: AnalyticsSink

    private val argsDelegate by navArgs<CyleRelFragmentArgs>()

    private val viewModel: CyleRelViewModel by viewModels { viewModelFactory }

    /**
     * Tablets (the isTablet boolean resource) get CaptionsMode.AUTO and every other device gets
     * CaptionsMode.OFF.
     */
    override val statusBarStrategy: CaptionsMode
        get() = if (resources.getBoolean(R.bool.isTablet)) CaptionsMode.AUTO else CaptionsMode.OFF

    override val section: NavigationState
        get() = NavigationState.INVISIBLE

    override val audienceSection: String?
        get() = null

    override val screenName: String
        get() = "details"

    private val _screenId: String by ScreenIdDelegate(this)

    override val screenId: String
        get() = _screenId

    private var lastTrackedTab: String? = null
    private var lastTrackedName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = argsDelegate.params
        // Load only on first start or when the arguments changed
        if (!viewModel.isInitialized || params != viewModel.argsParams) {
            // These flags live on the view model, which outlives configuration changes, so a
            // rotation finds isInitialized true with equal params and skips the reload. Opening
            // the fragment with different params compares unequal through the data class equals,
            // so it loads again.
            viewModel.isInitialized = true
            viewModel.argsParams = params
            viewModel.load(params)
        }

        // Collected in the fragment's lifecycleScope rather than the view's, so every link emitted
        // until the fragment is destroyed opens a plain-text share chooser.
        viewModel.events.onEach { link ->
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link),
                    null
                )
            )
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // collectAsState recomposes CyleRelScreen with each new uiState value; the lambda is
            // the single entry point for every Action the screen sends back.
            CyleRelScreen(viewModel.uiState.collectAsState().value) { action ->
                when (action) {
                    is Action.OpenOccurrence -> {
                        // Both open actions record an AddToFavouritesEvent and run the
                        // addToFavourites use case with the item's id; neither one navigates.
                        viewModel.analyticsTracker.track(AddToFavouritesEvent(action.occurrence))
                        runUseCase(viewModel.addToFavourites, action.occurrence.id)
                    }
                    is Action.OpenOccurrenceDetail -> {
                        viewModel.analyticsTracker.track(AddToFavouritesEvent(action.occurrenceDetail))
                        runUseCase(viewModel.addToFavourites, action.occurrenceDetail.id)
                    }
                    Action.HideLoader -> viewModel.isRefreshing.update { false }
                    is Action.OpenCyleRel -> findNavController().navigate(ActionGlobalCyleRelFragment(action.params))

                    is Action.OpenVideoDetail -> findNavController().navigate(
                        ActionGlobalVideoDetailFragment(
                            action.params
                        )
                    )

                    is Action.OpenSearch -> findNavController().navigate(
                        R.id.action_global_mainSearchFragment,
                        Bundle().apply {
                            // The bundle key is params. The runtime check uses putParcelable when
                            // MainSearchParams implements Parcelable, otherwise putSerializable
                            // when it is Serializable, and leaves the bundle empty if it is
                            // neither.
                            if (Parcelable::class.java.isAssignableFrom(MainSearchParams::class.java)) {
                                putParcelable("params", action.params)
                            } else if (Serializable::class.java.isAssignableFrom(MainSearchParams::class.java)) {
                                putSerializable("params", action.params as Serializable)
                            }
                        }
                    )

                    Action.NavigateBack -> findNavController().navigateUp()
                    is Action.TrackClick -> {
                        // The category comes from the arguments the screen was loaded with. With
                        // seriesCategoryName "Dramat" and name "Play", it sends {name=Play,
                        // series_category=Dramat}; with no category, only name is sent.
                        val params = viewModel.argsParams
                        val seriesCategoryName = params?.seriesCategoryName

                        audienceAnalytics.trackWithCategory(
                            "Detal Video",
                            screenId,
                            if (seriesCategoryName != null) {
                                mapOf("name" to action.name, "series_category" to seriesCategoryName)
                            } else {
                                mapOf("name" to action.name)
                            },
                            false
                        )
                    }
                    is Action.TrackTab -> {
                        // Sends only when the tab or the name differs from the pair sent last.
                        // TrackTab("A","x") twice sends once, and TrackTab("B","x") then sends
                        // again. The pair is stored in the fragment, so a recreated fragment sends
                        // its first pair again.
                        if (lastTrackedTab != action.tabName || lastTrackedName != action.name) {
                            audienceAnalytics.track(
                                action.tabName,
                                mapOf("name" to action.name)
                            )
                            lastTrackedTab = action.tabName
                            lastTrackedName = action.name
                        }
                    }
                    is Action.TrackEvent -> viewModel.actionTracker.track(action.actionName, action.occurrence)
                    // Reloads with the stored arguments, and does nothing while argsParams is
                    // still null.
                    Action.Retry -> viewModel.argsParams?.let { viewModel.load(it) }
                    is Action.ToggleFavorite -> runUseCase(viewModel.toggleFavourite, action.occurrence)
                    is Action.SelectMenuItem -> viewModel.selectedMenuItem.update { action.menuItem }
                    Action.ShowLoader -> viewModel.isRefreshing.update { true }
                    is Action.OpenDynamicLink -> {
                        val occurrence = action.occurrence
                        val scheme = getString(R.string.DYNAMIC_LINK_SCHEME)
                        // The scheme is read here because getString needs a Context. The call runs
                        // in viewModelScope, so it is not bound to the fragment's lifecycle.
                        viewModel.viewModelScope.launch {
                            viewModel.createDynamicLink(occurrence.id, occurrence.type, scheme)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every intent CyleRelScreen can send back; onCreateView handles each subtype.
     */
    sealed class Action {
        class OpenOccurrence(val occurrence: Occurrence) : Action()
        class OpenOccurrenceDetail(val occurrenceDetail: OccurrenceDetail) : Action()
        object HideLoader : Action()
        class OpenCyleRel(val params: CyleRelParams) : Action()
        class OpenVideoDetail(val params: VideoDetailParams) : Action()
        class OpenSearch(val params: MainSearchParams) : Action()
        object NavigateBack : Action()
        class TrackClick(val name: String) : Action()
        class TrackTab(val tabName: String, val name: String) : Action()
        /**
         * actionName is fixed to "Detal wideo" for every instance and is passed with the
         * occurrence to the view model's actionTracker.
         */
        class TrackEvent(occurrence: Occurrence) : Action() {
            val actionName: String = "Detal wideo"
            val occurrence: Occurrence = occurrence
        }

        class OpenDynamicLink(val occurrence: Occurrence) : Action()
        object Retry : Action()
        /**
         * Carries a String, which is handed unchanged to the toggleFavourite use case.
         */
        class ToggleFavorite(val occurrence: String) : Action()
        class SelectMenuItem(val menuItem: DetailMenuItem) : Action()
        object ShowLoader : Action()
    }
}
