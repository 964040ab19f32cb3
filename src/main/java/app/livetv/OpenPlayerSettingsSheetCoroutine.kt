/*
 * Resets the settings tab to MAIN and switches the panel to PLAYER_SETTINGS before suspending on
 * show(). This order means the sheet appears already holding the main player-settings content, not
 * the previous panel.
 */
package app.livetv

import androidx.compose.runtime.MutableState
import app.ui.dialog.SettingsTab
import app.ui.sheet.SheetState

suspend fun openPlayerSettingsSheet(
    settingsSheetState: SheetState,
    tabState: MutableState<SettingsTab>,
    contentState: MutableState<LiveTvPanel>,
) {
    tabState.value = SettingsTab.MAIN
    contentState.value = LiveTvPanel.PLAYER_SETTINGS
    settingsSheetState.show()
}
