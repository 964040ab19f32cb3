/*
 * Click action that builds the params with fromOccurrenceNoSeries from the menu's occurrence and
 * sends them as OpenCyleRel.
 */
package pl.zalsavan.stream.presentation.ui.cu

import pl.zalsavan.stream.presentation.ui.live.fromOccurrenceNoSeries

class CyleRelParamsAction(
    val onEvent: (CyleRelFragment.Action) -> Unit,
    val state: DetailMenuItem.OccurrenceMenu,
) : () -> Unit {
    override fun invoke() {
        onEvent(
            CyleRelFragment.Action.OpenCyleRel(
                CyleRelParams.Companion.fromOccurrenceNoSeries(state.data)
            )
        )
    }
}
