/*
 * Handles picking an occurrence from a series. In order, it emits MenuItemClick, stores the series
 * title in the shared MutableState, then launches show() on viewModel.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import androidx.compose.runtime.MutableState
import app.domain.Occurrence2
import f0.e3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OccurrenceSelectHandler(
    private val viewModel: e3_2,
    private val seriesTitle: MutableState<String>,
    private val onEvent: (CuMainFragment.Action2) -> Unit,
    private val scope: CoroutineScope,
) : (Occurrence2, String) -> Unit {

    override fun invoke(o: Occurrence2, seriesTitle: String) {
        onEvent(CuMainFragment.Action2.MenuItemClick(o))
        // this. is needed because the String parameter shadows the MutableState property of the
        // same name.
        this.seriesTitle.value = seriesTitle
        // show() is launched, not awaited, so invoke returns before it finishes.
        scope.launch { viewModel.show() }
    }
}
