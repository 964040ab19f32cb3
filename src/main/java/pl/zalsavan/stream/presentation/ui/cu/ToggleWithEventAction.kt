/*
 * Play action that sends TrackEvent for the menu's occurrence, then calls onToggle with it and
 * false. The event always precedes the toggle.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.domain.Occurrence2

class ToggleWithEventAction(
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
