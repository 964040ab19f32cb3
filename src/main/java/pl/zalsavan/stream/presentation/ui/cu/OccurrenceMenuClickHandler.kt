/*
 * Wraps a tapped occurrence in an OccurrenceMenu, with an empty notAvailableTitle, and passes it
 * to handleSheetAction with the callback, scope and controller.
 */
package pl.zalsavan.stream.presentation.ui.cu

import domain.Occurrence
import kotlinx.coroutines.CoroutineScope

internal class OccurrenceMenuClickHandler(
    val controller: f0.e3_2,
    val callback: (CyleRelFragment.Action) -> Unit,
    val filter: CoroutineScope,
) : (Occurrence) -> Unit {

    override fun invoke(data: Occurrence) {
        val menu = DetailMenuItem.OccurrenceMenu(data)
        handleSheetAction(callback, filter, controller, menu)
    }
}
