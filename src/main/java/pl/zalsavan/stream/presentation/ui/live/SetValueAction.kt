package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.MutableState
import app.ui.dialog.SettingsTab

/**
 * Setter callback that writes the chosen SettingsTab into a Compose MutableState, so any
 * composable reading it recomposes.
 */
internal class SetValueAction(
    private val state: MutableState<SettingsTab>
) : (SettingsTab) -> Unit {
    override fun invoke(settingsTab: SettingsTab) {
        state.value = settingsTab
    }
}
