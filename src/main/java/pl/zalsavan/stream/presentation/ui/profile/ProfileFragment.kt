/*
 * Hosts the profile screen as Compose content inside a fragment and maps each ProfileAction to a
 * response. Login state comes from a ProfileViewModel scoped to the activity, and it drives what
 * ProfileContent shows. Actions lead to app navigation, to external pages opened through
 * systemNavigator, or to changes of the view model's isLoggingOut flow. Some of these steps also
 * record an analytics event first. The injected fields must be set before the view is created,
 * because the view model factory and analytics sink are first read from the composition.
 */
package pl.zalsavan.stream.presentation.ui.profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import analytics.api.AnalyticsSink
import analytics.events.LogoutStartEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import navigator.SystemNavigator
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import screen.AutoRotationState
import screen.ScreenInfo
import theme.StreamThemeContent
import userprofile.BaseProfileFragment
import app.profile.NavigateToLogin
import app.profile.loginAction
import app.profile.ProfileViewModel
import app.viewmodel.ViewModelFactory

class ProfileFragment : BaseProfileFragment(), ScreenInfo {
    /**
     * The view model is shared with the host activity, so its state outlives this fragment. The
     * factory is read only on first access, which happens in onCreateView.
     */
    private val viewModel: ProfileViewModel by activityViewModels { viewModelFactory }

    private val screenIdDelegate: ScreenIdDelegate = ScreenIdDelegate(this)
    /**
     * The value is provided by screenIdDelegate, and the public screenId simply forwards to it.
     */
    private val _screenId: String by screenIdDelegate
    override val screenId: String
        get() = _screenId

    @Inject
    lateinit var audienceAnalytics: AnalyticsSink

    override val screenName get() = "profile"
    val title get() = "Profil"
    override val section get() = NavigationState.INVISIBLE
    /**
     * Tablets allow automatic rotation, and all other devices turn it off.
     */
    override val statusBarStrategy: AutoRotationState get() =
        if (resources.getBoolean(R.bool.isTablet)) AutoRotationState.AUTO else AutoRotationState.OFF

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var systemNavigator: SystemNavigator

    private fun trackEvent(eventName: String) {
        // Every event from this screen is sent with important set to true.
        audienceAnalytics.track(eventName, important = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released with the fragment's view rather than the fragment
            // itself, so it does not outlive a destroyed view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                StreamThemeContent {
                    // The state starts as false until loginState emits its first value.
                    val viewState by viewModel.loginState.collectAsState(false)
                    ProfileContent(viewState) {
                        // The when covers every ProfileAction object, so adding an action without
                        // a branch here fails to compile.
                        when (it) {
                            ProfileAction.Favorites -> {
                                findNavController().navigate(
                                    R.id.action_profileFragment_to_favoritesFragment,
                                    null
                                )
                            }

                            // Each external-page branch records its analytics name first and then
                            // hands the address to systemNavigator.
                            ProfileAction.AccountSettings -> {
                                trackEvent("Zarządzanie kontem")
                                systemNavigator.onUriReceived(Uri.parse("https://user.example/account.php?action=settings"))
                            }

                            ProfileAction.PrivacyPolicy -> {
                                trackEvent("Polityka prywatności")
                                systemNavigator.onUriReceived(Uri.parse("https://polityka-prywatnosci.example/"))
                            }

                            ProfileAction.Terms -> {
                                trackEvent("Regulamin aplikacji")
                                systemNavigator.onUriReceived(Uri.parse("https://vod.example/page/regulamin,1653650"))
                            }

                            ProfileAction.Settings2 -> {
                                findNavController().navigate(
                                    R.id.action_profileFragment_to_settingsFragment,
                                    null
                                )
                            }

                            // This branch sends the logout-start analytics event and sets
                            // isLoggingOut to true.
                            ProfileAction.EnableNotifications -> {
                                viewModel.analyticsDispatcher.send(LogoutStartEvent)
                                viewModel.isLoggingOut.update { true }
                            }

                            ProfileAction.Login -> {
                                // The fragment is passed in so that the login navigation can run
                                // from this screen.
                                viewModel.loginAction(NavigateToLogin(this@ProfileFragment))
                            }

                            ProfileAction.DisableNotifications -> {
                                // This branch sets isLoggingOut back to false and sends no
                                // analytics event.
                                viewModel.isLoggingOut.update { false }
                            }

                            ProfileAction.Back -> {
                                // This returns to the previous destination in the navigation
                                // graph.
                                findNavController().navigateUp()
                            }

                            ProfileAction.DeleteAccount -> {
                                trackEvent("Usuń konto")
                                systemNavigator.onUriReceived(Uri.parse("https://user.example/account.php?action=delete"))
                            }
                        }
                    }
                }
            }
        }
    }
}
