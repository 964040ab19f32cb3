/*
 * Shows the search screen as a Compose view. In onCreate it hands the navigation arguments to a
 * fragment-scoped SearchViewModel once, falling back to an empty query when they carry no params.
 * A NavigationViewModel shared with the activity sits alongside it. The whole fragment is passed
 * to SearchScreenContent. SearchAction lists the events the screen can raise, and the ScreenInfo
 * overrides describe this screen.
 */
package pl.zalsavan.stream.presentation.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.api.AnalyticsSink
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import ui.search.InjectableFragment
import ui.search.MainSearchFragmentArgs
import app.domain.Occurrence2
import app.domain.People2
import javax.inject.Inject
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import screen.CaptionsMode
import screen.ScreenInfo
import app.theme.StreamTheme
import app.viewmodel.ViewModelFactory
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate

class MainSearchFragment : InjectableFragment(), ScreenInfo {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var tracker: AnalyticsSink

    /**
     * Created lazily on first access in onCreate through the injected factory; reading it before
     * injection throws because viewModelFactory is lateinit.
     */
    internal val searchViewModel by viewModels<SearchViewModel> { viewModelFactory }
    /**
     * Scoped to the hosting activity, so other fragments there share this instance.
     */
    internal val navigationViewModel by activityViewModels<NavigationViewModel> { viewModelFactory }
    private val args by navArgs<MainSearchFragmentArgs>()
    private val _screenId: String by ScreenIdDelegate(this)

    override val audienceSection get() = "Wyszukiwarka"
    override val section get() = NavigationState.SEARCH
    override val screenId: String get() = _screenId
    override val screenName get() = "search"
    /**
     * Re-read from resources on every access, so it needs an attached context; tablets get AUTO,
     * all other devices OFF.
     */
    override val statusBarStrategy
        get() = if (resources.getBoolean(R.bool.isTablet)) {
            CaptionsMode.AUTO
        } else {
            CaptionsMode.OFF
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment-scoped view model outlives a recreated fragment, so onCreate runs again
        // against the same instance; the initialized flag blocks a second loadInitialData call.
        searchViewModel.let { viewModel ->

            fun MainSearchFragmentArgs.initialQuery() = params
                ?: MainSearchParams(SearchMode.EmptyQuery)
            // For example, args whose params is null start the search with SearchMode.EmptyQuery.
            args.let {
                // The view model receives its parameters only once
                if (!viewModel.initialized) {
                    viewModel.initialized = true
                    viewModel.loadInitialData(
                        it.initialQuery()
                    )
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is built each time the view is created, with StreamTheme wrapping the
        // screen content.
        return ComposeView(requireContext()).also {
            it.setContent {
                StreamTheme {
                    SearchScreenContent(this@MainSearchFragment)
                }
            }
        }
    }

    /**
     * Events from the search UI; each class carries the data its event needs, while Clear and Back
     * are singletons without data.
     */
    sealed class SearchAction {
        class OccurrenceDetail(val occurrence: Occurrence2) : SearchAction() {
            val title = "Detal wideo"
        }

        class OccurrenceSelected(val occurrence: Occurrence2) : SearchAction()
        class FlagChanged(val flag: Boolean) : SearchAction()
        class SearchHint(val searchHint: String) : SearchAction()
        /**
         * Null params are allowed here and in OpenCyleRel.
         */
        class OpenVideoDetail(val videoParams: VideoDetailParams?) : SearchAction()
        class OpenCyleRel(val cuParams: CyleRelParams?) : SearchAction()
        class MenuItemSelected(val searchMenuItem: SearchMenu) : SearchAction()
        class TextSubmitted(val text: String) : SearchAction()
        class TabSelected(val tabName : String) : SearchAction()
        class PersonSelected(val peopleItem: People2) : SearchAction()
        class UserQuery(val userQuery: String) : SearchAction()
        class OpenId(val id: String) : SearchAction()
        object Clear : SearchAction()
        object Back : SearchAction()
    }

}
