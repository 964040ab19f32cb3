/*
 * Hosts the push notification settings as a Compose view backed by a SettingsViewModel shared
 * through the settings navigation graph. Each onStart copies the status from the view model's
 * pushStatusProvider into its pushStatus holder, so the content reflects the current state.
 * viewModelFactory must be assigned before the view model is first read.
 */
package pl.zalsavan.stream.presentation.ui.settings.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.navGraphViewModels

import analytics.screenId

import settings.SettingsViewModel

import pushsettings.SettingsBaseFragment

import bottombar.BottomBarVisibility

import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate

import navigation.Navigator

import viewmodel.ViewModelFactory

import theme.SettingsTheme

import screen.LayoutMode
import screen.Screen

class SettingsPushFragment : SettingsBaseFragment(), Screen {

    /**
     * Read only inside the navGraphViewModels factory lambda, so reading viewModel before this is
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    var navigator: Navigator? = null

    // Shared with the other settings screens through the settings navigation graph.
    private val viewModel by navGraphViewModels<SettingsViewModel>(R.id.settingsNavGraph) { viewModelFactory }

    val screenIdDelegate: ScreenIdDelegate = screenId()
    private val _screenId: String by screenIdDelegate

    override val screenId: String
        get() = _screenId

    override val analyticsName: String
        get() = "settings"

    override val layoutMode: LayoutMode
        get() = if (resources.getBoolean(R.bool.isTablet)) LayoutMode.AUTO else LayoutMode.OFF

    override val bottomBarVisibility: BottomBarVisibility
        get() = BottomBarVisibility.INVISIBLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SettingsTheme {
                    // Inside apply, this is the ComposeView, so the content gets both the fragment
                    // and the view that hosts it.
                    SettingsPushContent(fragment = this@SettingsPushFragment, composeView = this)
                }
            }
        }
    }

    /**
     * The first read of viewModel can happen here, and it needs the settings graph on the
     * navigation back stack.
     */
    override fun onStart() {
        super.onStart()
        // Refresh the push status every time the screen becomes visible.
        viewModel.pushStatus.value = viewModel.pushStatusProvider.getStatus()
    }
}
