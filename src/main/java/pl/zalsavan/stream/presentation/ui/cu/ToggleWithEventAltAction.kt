/*
 * Sends TrackEvent for the menu's occurrence, then calls onToggle with it and false.
 * DetailTabsContent uses it for the play-from-beginning button.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.domain.Occurrence2

class ToggleWithEventAltAction(
    val onEvent: (CyleRelFragment.Action) -> Unit,
    val state: DetailMenuItem.OccurrenceMenu,
    val onToggle: (Occurrence2, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val occurrence = state.data
        onEvent(
            CyleRelFragment.Action.TrackEvent(
                occurrence
            )
        )
        onToggle(occurrence, false)
    }
}
