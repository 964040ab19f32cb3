/*
 * Accepts a SettingsTab and ignores it; the invoke body is empty.
 */
package app.ui.dialog

object SettingsTabSelectedLambda : (SettingsTab) -> Unit {

    override fun invoke(tab: SettingsTab) {
    }
}
