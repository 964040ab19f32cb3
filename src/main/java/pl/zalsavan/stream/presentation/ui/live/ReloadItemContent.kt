package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.Composable
import components.EpgLoadingError
import l4.b_2
import app.occurrences.IndexedOccurrence
import y.f_2

/** Stateless error placeholder + retry for LiveTV paging item. */
@Composable
private fun ReloadItemContent(
    viewModel: b_2<IndexedOccurrence>
) {
    // Holds no state of its own; every retry click calls viewModel.g() again.
    EpgLoadingError(onReload = {
        viewModel.g()
    })
}
