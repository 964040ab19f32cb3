package app.video.settings

import androidx.compose.runtime.mutableStateOf
import app.ui.dialog.SettingsTab

/** Creates the initial tab state, starting on the main tab. */
internal object MainScopeProvider : Function0<Any?> {
    /**
     * Each invocation builds a new state whose starting tab is SettingsTab.MAIN.
     */
    override operator fun invoke(): Any = mutableStateOf(SettingsTab.MAIN)

    /** The tab the settings sheet starts on. */
    val mainScope: SettingsTab
        get() = SettingsTab.MAIN
}
