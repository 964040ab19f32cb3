/*
 * Adapts dispatchCardClick to an (Occurrence2) -> Unit callback, binding onEvent and the view
 * state reference given at construction.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2

internal class OccurrenceClickHandler(
    private val onEvent: (CuMainFragment.Action2) -> Unit,
    private val settings: CuMainViewModel.CuMainViewState,
) : (Occurrence2) -> Unit {

    override fun invoke(occurrence: Occurrence2) {
        dispatchCardClick(onEvent, occurrence, settings)
    }
}
