/*
 * Hosts the settings screen as a ComposeView that observes the view model's user settings and
 * renders SettingsScreen. The screen sends SettingsAction values back. A Wi-Fi toggle is saved to
 * the repository and mirrored into the settings flow. A back action pops the navigation stack.
 */
package pl.zalsavan.stream.presentation.ui.settings.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import base.BaseFragment
import app.viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import screen.CaptionsMode
import screen.ScreenInfo
import theme.StreamThemeContent
import viewmodel.SettingsViewModel

class SettingsFragment : BaseFragment(), ScreenInfo {
    /**
     * Events the composable screen sends up to this fragment; the when in onCreateView covers both
     * subclasses without an else branch.
     */
    sealed class SettingsAction {
        object NavigateBack : SettingsAction()
        class WifiOnlyChanged(val enabled: Boolean) : SettingsAction()
    }

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the settingsNavGraph back stack entry, so destinations in that graph share one
     * instance; viewModelFactory must be injected before first access.
     */
    private val viewModel: SettingsViewModel by navGraphViewModels(R.id.settingsNavGraph) {
        viewModelFactory
    }

    private val _screenId: String by ScreenIdDelegate(this)

    // ScreenInfo interface
    override val screenId: String
        get() = _screenId

    /**
     * Tablets (isTablet true) get AUTO, every other device gets OFF.
     */
    override val statusBarStrategy: CaptionsMode
        get() =
            if (resources.getBoolean(R.bool.isTablet)) CaptionsMode.AUTO else CaptionsMode.OFF

    override val section: NavigationState
        get() = NavigationState.INVISIBLE

    val title: String
        get() = "Ustawienia"

    override val screenName: String
        get() = "settings"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                val userSettings by viewModel.userSettings.collectAsState()
                StreamThemeContent {
                    SettingsScreen(
                        userSettings = userSettings,
                        action = { action ->
                            when (action) {
                                is SettingsAction.WifiOnlyChanged -> {
                                    // The repository is written first, then the in-memory flow is
                                    // updated with copy so only wifiOnlyPlayback changes; the
                                    // switch reads this flow, so it shows the new value only after
                                    // this update.
                                    viewModel.settingsRepository.isWifiOnlyPlayback = action.enabled
                                    viewModel._userSettings.update {
                                        it.copy(wifiOnlyPlayback = action.enabled)
                                    }
                                }
                                SettingsAction.NavigateBack -> findNavController().navigateUp()
                            }
                        }
                    )
                }
            }
        }
    }
}
