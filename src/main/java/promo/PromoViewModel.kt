/*
 * Builds the promo screen state by combining the selected item, promoted occurrences from a
 * ResourceDataProducer and the favourite IDs into one PromoViewState flow.
 */
package promo

import app.analytics2.CompositeAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.result.RegisterResult
import domain.Occurrence
import either.Either
import app.favorites.usecase.FavoriteCheckAction
import app.favorites.usecase.FavoriteToggleAction
import app.favorites.usecase.FavoritesFlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.data.ResourceDataProducer
import app.analytics.VideoAnalyticsTracker
import app.stream.GetPromoted
import app.stream.UseCase

class PromoViewModel(
    private val promoUseCase: GetPromoted,
    favoritesFlowAction: FavoritesFlowAction,
    val favouritesUseCase: FavoriteCheckAction,
    val occurrencesUseCase: FavoriteToggleAction,
    val analytics: CompositeAnalytics,
    val tracker: VideoAnalyticsTracker,
) : ViewModel() {

    /**
     * Loads promoted items from the use case's repository, with loading tied to viewModelScope.
     */
    val itemsProducer = ResourceDataProducer<List<Occurrence>>(
        { promoUseCase.repository.getPromoted() },
        viewModelScope,
    )

    /**
     * Requested once at construction with no parameters; wrapped by FavouriteIdsFlow below so
     * failures become empty ID lists.
     */
    private val favouriteIdsFlow: Flow<Either<RegisterResult, List<String>>> =
        favoritesFlowAction.favoritesFlow(UseCase.NoParams)

    /**
     * Not a combine input: changing it alone produces no new state; its current value is only read
     * when another source emits.
     */
    val lastRefreshWithPullToRefresh = MutableStateFlow(false)
    val selectedItem = MutableStateFlow<Occurrence?>(null)

    /**
     * Emits only after all three sources have emitted at least once, so until then the value stays
     * PromoViewState.Empty; upstream collection stops 1000 ms after the last subscriber leaves.
     */
    val uiState =
        combine(
            flow = selectedItem,
            flow2 = itemsProducer.dataFlow(),
            flow3 = FavouriteIdsFlow(favouriteIdsFlow),
        ) { selectedItem, promoItems, favoriteIds ->
            PromoViewState(
                isLastRefreshWithPullToRefresh = lastRefreshWithPullToRefresh.value,
                currentSelectedItem = selectedItem,
                dataResource = promoItems,
                favouritesListIds = favoriteIds,
            )
        }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(1000L),
        PromoViewState.Empty,
    )
}
