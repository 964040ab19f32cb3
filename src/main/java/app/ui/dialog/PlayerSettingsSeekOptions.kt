/*
 * Two seek flags, both false unless they are set at construction.
 */
package app.ui.dialog

data class PlayerSettingsSeekOptions(
    val playFromBegin: Boolean = false,
    val playLive: Boolean = false,
)
