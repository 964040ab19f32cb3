package app.cylerel

import app.result.Result
import pl.zalsavan.stream.presentation.ui.cu.DetailMenuItem
import pl.zalsavan.stream.presentation.ui.cu.DetailResult

/**
 * The program page's state: the loaded detail with its tabs, the menu item open in the sheet, the
 * favourite ids and whether a refresh shows.
 */
data class DetailUiState(
    val loadingState: Result<DetailResult>,
    val failureState: DetailMenuItem?,
    val favoriteIds: List<String>,
    val isRefreshing: Boolean,
) {
    companion object {
        /** Loading, no menu, no favourites, no refresh. */
        val initial = DetailUiState(Result.Loading, null, emptyList(), false)
    }
}
