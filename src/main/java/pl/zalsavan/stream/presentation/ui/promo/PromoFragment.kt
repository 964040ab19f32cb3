/*
 * Hosts the promoted-content screen as a Compose view inside a fragment. It gets its view models
 * from an injected factory, scoped to the activity. It exposes screen metadata to its base class
 * and interface, and renders PromoScreen from the view model's ui state. User actions go from
 * PromoScreen to an ActionHandler, which calls back into this fragment's view models and
 * NavController.
 */
package pl.zalsavan.stream.presentation.ui.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import screen.ScreenInfo
import screen.StatusBarStrategy as RotationMode
import app.domain.Occurrence
import app.theme.StreamTheme
import app.viewmodel.ViewModelFactory
import javax.inject.Inject
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import promo.BaseScreenFragment
import promo.PromoViewModel
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate

class PromoFragment : BaseScreenFragment(), ScreenInfo {
    /**
     * Must be injected before either view model is first read, because both delegates call this
     * factory lazily on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val promoViewModel: PromoViewModel by activityViewModels { viewModelFactory }
    val navigationViewModel: NavigationViewModel by activityViewModels { viewModelFactory }

    /**
     * The delegate's getValue runs on every read of screenId.
     */
    private val _screenId: String by ScreenIdDelegate(this)

    override val screenId: String
        get() = _screenId

    // Tablets follow the device rotation, phones stay fixed
    override val statusBarStrategy: RotationMode
        get() = if (resources.getBoolean(R.bool.isTablet)) RotationMode.AUTO else RotationMode.OFF

    override val section: NavigationState
        get() = NavigationState.PROMO

    override val screenName: String
        get() = "Promowane"

    override val audienceSection: String
        get() = "promoted"

    /**
     * ActionHandler has one branch for each of these variants, so a new variant needs a matching
     * branch there.
     */
    sealed class PromoAction {
        data class OccurrenceSelected(val occurrence: Occurrence) : PromoAction()
        data class CyleRelOpened(val params: CyleRelParams) : PromoAction()
        data object CuMainNavigate : PromoAction()
        data object ProfileNavigate : PromoAction()
        data class VideoDetailOpened(val params: VideoDetailParams) : PromoAction()
        data class NotificationToggled(val enabled: Boolean) : PromoAction()
        data class FavoriteRemoved(val favoriteId: String) : PromoAction()
        data class ActionAnalytics(val occurrence: Occurrence) : PromoAction() {
            /**
             * Declared in the body, so it is a fixed value left out of equals, hashCode, toString
             * and copy; two actions with the same occurrence compare equal.
             */
            val actionName: String = "Detal wideo"
        }
        data class OpenSheetAction(val menu: Occurrence) : PromoAction()
        data class BottomNavVisibilityChanged(val visible: Boolean) : PromoAction()
    }

    /**
     * A new ActionHandler is built whenever this content recomposes; it holds no state of its own,
     * so each instance behaves the same.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Collecting the StateFlow as state makes the content recompose with each new ui
                // state.
                val uiState by promoViewModel.uiState.collectAsState()
                StreamTheme {
                    PromoScreen(
                        viewState = uiState,
                        action = ActionHandler(this@PromoFragment)
                    )
                }
            }
        }
}
