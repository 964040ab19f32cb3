/*
 * Immutable snapshot of the promo screen; defaults describe loading data, no selection, no
 * favourites and no pull-to-refresh.
 */
package promo

import domain.Occurrence
import app.result.Result as Resource

data class PromoViewState(
    val isLastRefreshWithPullToRefresh: Boolean = false,
    val currentSelectedItem: Occurrence? = null,
    val dataResource: Resource<List<Occurrence>> = Resource.Loading,
    val favouritesListIds: List<String> = emptyList()
) {
    companion object {
        /**
         * Initial value of PromoViewModel.uiState before its combined sources emit.
         */
        val Empty = PromoViewState()
    }
}
