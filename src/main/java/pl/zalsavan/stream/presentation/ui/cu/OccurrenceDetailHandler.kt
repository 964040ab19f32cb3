/*
 * Wraps a detail in a DescriptionMenu item and passes it, together with onEvent, scope and
 * viewModel, to handleSheetAction. DetailTabsContent renders that item type as the long
 * description.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.domain.OccurrenceDetail2
import f0.e3_2
import kotlinx.coroutines.CoroutineScope

class OccurrenceDetailHandler(
    val viewModel: e3_2,
    val onEvent: (CyleRelFragment.Action) -> Unit,
    val scope: CoroutineScope
) : (OccurrenceDetail2) -> Unit {
    override fun invoke(it: OccurrenceDetail2) {
        handleSheetAction(
            onEvent,
            scope,
            viewModel,
            DetailMenuItem.DescriptionMenu(it)
        )
    }
}
