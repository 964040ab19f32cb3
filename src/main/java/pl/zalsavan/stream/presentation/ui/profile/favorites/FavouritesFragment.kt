/*
 * Hosts the favourites screen as a Compose view that collects the view model's viewState and hands
 * it, with the fragment itself, to FavouritesContent. The FavouritesAction types declared here are
 * the events the screen emits, and FavouritesActionHandler turns them into navigation and view
 * model calls through this fragment. The ScreenInfo overrides describe the screen to the rest of
 * the app: id, status bar mode, navigation section and names.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.domain.Occurrence2
import app.favourites.FavouritesBaseFragment
import app.screen.CaptionsMode
import screen.ScreenInfo
import app.theme.StreamTheme
import dagger.hilt.android.AndroidEntryPoint
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

@AndroidEntryPoint
class FavouritesFragment : FavouritesBaseFragment(), ScreenInfo {

    /**
     * Scoped to this fragment and supplied by Hilt through AndroidEntryPoint; internal so
     * FavouritesActionHandler can reach it.
     */
    internal val vm by viewModels<FavouriteViewModel>()

    private val _screenId by ScreenIdDelegate(this)

    override val screenId: String get() = _screenId

    /**
     * Read again on each access, so it needs the fragment attached for resources: tablets get
     * AUTO, other devices OFF.
     */
    override val statusBarStrategy get() = if (resources.getBoolean(R.bool.isTablet)) {
        CaptionsMode.AUTO
    } else {
        CaptionsMode.OFF
    }

    /**
     * INVISIBLE places this screen in no bottom navigation section.
     */
    override val section: NavigationState get() = NavigationState.INVISIBLE

    override val audienceSection: String get() {
        return "Ulubione"
    }

    override val screenName: String get() = "favorites"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        return ComposeView(context = context).apply {
            setContent {

                // Collection pauses while the lifecycle is below STARTED, which lets viewState's
                // WhileSubscribed(1000) upstream stop a second later.
                val viewModelState = vm.viewState.collectAsStateWithLifecycle()

                StreamTheme {
                    FavouritesContent(
                        viewModelState = viewModelState,
                        fragment = this@FavouritesFragment
                    )
                }
            }
        }
    }

    /**
     * Not sealed, so the when in FavouritesActionHandler.handleAction compiles without a branch
     * for a new action type; each new type needs a branch added there by hand or it is silently
     * ignored.
     */
    interface FavouritesAction {

        object Dismiss : FavouritesAction

        object RefreshRequested : FavouritesAction

        object NavigateToCuMain : FavouritesAction

        class OpenVideoDetail(
            val params: VideoDetailParams
        ) : FavouritesAction

        class OpenCyleRel(
            val params: CyleRelParams
        ) : FavouritesAction

        class ItemMenuOpened(val item: Occurrence2) : FavouritesAction

        class FavouriteRemoved(val favoriteId: String) : FavouritesAction

        class FavouriteAdded(val occurrence: Occurrence2) : FavouritesAction

        class FavoriteUnselected(val item: Occurrence2) : FavouritesAction

        class FavouriteSelected(val occurrence: Occurrence2) : FavouritesAction {

            /**
             * The same fixed string on every instance, used by the handler as the analytics event
             * name.
             */
            val actionName = "Detal wideo"
        }
    }
}
