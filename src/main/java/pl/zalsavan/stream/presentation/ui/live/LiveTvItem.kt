package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.Composable
import components.EpgLoadingError
import l4.b_2
import app.occurrences.IndexedOccurrence
import y.f_2

/** Paging list item showing a loading error with a retry action. */
@Composable
private fun LiveTvItem(
    viewModel: b_2<IndexedOccurrence>
) {
    // This item only renders the error; each retry delegates to viewModel.g().
    EpgLoadingError(onReload = { viewModel.g() })
}
