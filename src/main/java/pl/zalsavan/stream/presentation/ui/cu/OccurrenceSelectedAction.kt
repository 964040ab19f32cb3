/*
 * Click action that passes the menu's occurrence to onOccurrence. DetailTabsContent wires it to
 * the favourite button.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.domain.Occurrence2

class OccurrenceSelectedAction(
    val onOccurrence: (Occurrence2) -> Unit,
    val state: DetailMenuItem.OccurrenceMenu
) : () -> Unit {
    override fun invoke() {
        onOccurrence(state.data)
    }
}
