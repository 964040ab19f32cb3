/*
 * Builds the push-notification settings screen for SettingsPushFragment. The view model comes from
 * the fragment's settings graph, its pushStatus flow drives one switch, and the back icon pops
 * through the ComposeView's nav controller. Tapping the switch never writes pushStatus: it starts
 * the app's notification-settings activity, and the switch moves only when that flow emits a new
 * value.
 */
package pl.zalsavan.stream.presentation.ui.settings.push

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import appbar.NavIconBack
import appbar.TopBar
import pl.zalsavan.stream.R
import settings.settingsGraphViewModel
import switches.SwitchItem

/**
 * Shows whether the system lets the app show notifications; the switch opens the system's
 * notification settings of the app, since only the user can change them there (the screen reads
 * the status again when it comes back).
 */
@Composable
fun SettingsPushContent(fragment: SettingsPushFragment, composeView: ComposeView) {
    // Keyed on the fragment, so recompositions reuse one lookup and a different fragment gets a
    // fresh one.
    val viewModel = remember(fragment) { fragment.settingsGraphViewModel(fragment.viewModelFactory) }
    // Collected as Compose state, so each new pushStatus value recomposes the switch.
    val enabled by viewModel.pushStatus.collectAsState()
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.settings_push_title),
                navIcon = { NavIconBack(onBack = { composeView.findNavController().navigateUp() }) }
            )
        },
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).padding(horizontal = 24.dp)) {
            // The new checked value is ignored. The intent carries this package's name, so the
            // system opens this app's own page.
            SwitchItem(
                text = stringResource(R.string.settings_push_item),
                checked = enabled,
                onCheckedChange = {
                    fragment.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                    )
                }
            )
        }
    }
}
