/*
 * Builds the stream-quality settings screen: one selectable row per StreamQuality constant, each
 * labelled from a string array. A row is marked when its constant equals the streamQuality of the
 * collected userSettings. Choosing a row writes the quality to the settings repository and into
 * the view model's mutable settings flow.
 */
package pl.zalsavan.stream.presentation.ui.settings.quality

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import app.settings.StreamQuality
import appbar.NavIconBack
import appbar.TopBar
import kotlinx.coroutines.flow.update
import pl.zalsavan.stream.R
import settings.settingsGraphViewModel

/** One row a stream quality; choosing one stores it, and the rows follow the stored choice. */
@Composable
fun SettingsStreamQualityContent(fragment: SettingsStreamQualityFragment, composeView: ComposeView) {
    val viewModel = remember(fragment) { fragment.settingsGraphViewModel(fragment.viewModelFactory) }
    // Collected as Compose state, so every emission recomposes the rows and moves the selected
    // radio.
    val userSettings by viewModel.userSettings.collectAsState()
    val names = stringArrayResource(R.array.settings_quality_names)
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.settings_quality_title),
                navIcon = { NavIconBack(onBack = { composeView.findNavController().navigateUp() }) }
            )
        },
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).padding(horizontal = 24.dp)) {
            // Rows come in declaration order and labels are picked by ordinal, so the names array
            // must list the qualities in that same order. For example, the third constant (ordinal
            // 2) shows names[2], and an array that is too short throws.
            for (quality in StreamQuality.values()) {
                // update copies the current settings with only streamQuality replaced, keeping
                // every other field.
                val choose = {
                    viewModel.settingsRepository.streamQuality = quality
                    viewModel._userSettings.update { it.copy(streamQuality = quality) }
                }
                // The whole row is the click target and is announced as a radio button.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .selectable(selected = userSettings.streamQuality == quality, role = Role.RadioButton, onClick = choose)
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null onClick leaves clicks to the row, so one tap runs choose once.
                    RadioButton(selected = userSettings.streamQuality == quality, onClick = null)
                    Text(text = names[quality.ordinal])
                }
            }
        }
    }
}
