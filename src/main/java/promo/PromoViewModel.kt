package promo

import app.analytics2.CompositeAnalytics
import androidx.appcompat.app.c0_2
import androidx.compose.ui.platform.q2_2
import androidx.lifecycle.m0_2
import app.auth.result.RegisterResult
import com.google.android.gms.internal.cast.i0_2
import domain.Occurrence
import either.Either
import app.favorites.usecase.FavoriteCheckAction
import app.favorites.usecase.FavoriteToggleAction
import app.favorites.usecase.FavoritesFlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.z0_2
import app.data.ResourceDataProducer
import app.analytics.VideoAnalyticsTracker
import app.stream.GetPromoted
import app.stream.UseCase

internal class PromoViewModel(
    private val promoUseCase: GetPromoted,
    favoritesFlowAction: FavoritesFlowAction,
    private val favouritesUseCase: FavoriteCheckAction,
    private val occurrencesUseCase: FavoriteToggleAction,
    private val analyticsDispatcher: CompositeAnalytics,
    private val tracker: VideoAnalyticsTracker,
) : m0_2() {

    private val itemsProducer = ResourceDataProducer<List<Occurrence>>(
        { promoUseCase.repository.getPromoted() },
        q2_2.C(this),
    )

    /**
     * Read only through FavouriteIdsFlow, so a failed result shows as no favourites.
     */
    private val favouriteIdsFlow: Flow<Either<RegisterResult, List<String>>> =
        favoritesFlowAction.favoritesFlow(UseCase.NoParams)

    val lastRefreshWithPullToRefresh = c0_2.k(false)
    val selectedItem = c0_2.k<Occurrence?>(null)

    /**
     * Combine emits once each of the three flows has emitted. lastRefreshWithPullToRefresh is only
     * read when one of them emits, so changing it alone yields no new state.
     */
    val uiState = i0_2.O(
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
        },
        q2_2.C(this),
        z0_2.a_2.a(1000L, 2),
        PromoViewState.Empty,
    )
}
