/*
 * Holds the favourites screen state as one StateFlow built from the loaded favourites result, the
 * live list of favourite ids and the item whose menu is open. The list itself is fetched only when
 * refreshFavorites runs, so it stays Loading until the first refresh, while the ids come straight
 * from the favourites flow use case and update by themselves. A result with no right value turns
 * into an empty id list. viewState starts as FavoriteViewState.EMPTY and keeps its upstream
 * collected for 1000 ms after the last collector leaves, so a short gap such as a configuration
 * change does not restart the combine.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.VideoAnalyticsTracker
import app.analytics2.CompositeAnalytics
import app.domain.Occurrence2
import app.favorites.usecase.FavoriteCheckAction
import app.favorites.usecase.FavoriteToggleAction
import app.favorites.usecase.FavoritesFlowAction
import app.favourites.RemoveFromFavouritesCoroutine
import app.result.Result
import app.result.Result.Loading
import app.stream.GetFavouriteOccurrences
import app.stream.UseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt injects the use cases and analytics; nothing is loaded at construction, so the screen must
 * call refreshFavorites to move favourites past Loading.
 */
@HiltViewModel
class FavouriteViewModel @Inject constructor(
    private val favoritesRepository: GetFavouriteOccurrences,
    getAllFavoriteIds: FavoritesFlowAction,
    internal val addFavoriteUseCase: FavoriteCheckAction,
    internal val removeFavoriteUseCase: FavoriteToggleAction,
    internal val analyticsDispatcher: CompositeAnalytics,
    internal val analyticsTracker: VideoAnalyticsTracker
) : ViewModel() {

    // Job for cancelable operations
    private var loadJob: Job? = null

    // State holders
    internal val favoritesState = MutableStateFlow<Result<List<Occurrence2>>>(Loading)
    /**
     * Null means no item menu is current; FavouritesActionHandler writes this on
     * FavoriteUnselected and viewState exposes it as currentMenuItem.
     */
    internal val menuItemState = MutableStateFlow<Occurrence2?>(null)
    private val idsState = MutableStateFlow<Result<List<String>>>(Loading)

    // Expose all favorite IDs as flow
    val allFavouriteIds = getAllFavoriteIds.favoritesFlow(UseCase.NoParams)
        .map { result -> result.getRightOrNull().orEmpty() }

    // Combined view state
    val viewState = combine(
        favoritesState,
        allFavouriteIds,
        menuItemState
    ) { favorites, ids, menuItem ->
        FavoriteViewState(
            favorites = favorites,
            allFavouriteIds = ids,
            currentMenuItem = menuItem
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(1000),
        initialValue = FavoriteViewState.EMPTY
    )


    /**
     * Refresh favorites list asynchronously
     * Cancels any pending refresh and starts a new one
     */
    fun refreshFavorites() {
        // Cancelling first means a slower, older load can never overwrite the result of a newer
        // one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Loading is published before the fetch, so every refresh, not only the first, shows
            // progress until favoritesRepository returns.
            favoritesState.value = Loading
            favoritesState.value = favoritesRepository()
        }
    }

    /** Drops the removed favourite from the list shown, without fetching it again. */
    fun removeFromFavourites(id: String) {
        // This coroutine is not stored in loadJob, so a later refreshFavorites does not cancel it;
        // it is cancelled only with viewModelScope.
        viewModelScope.launch(block = RemoveFromFavouritesCoroutine(this, id))
    }

    /**
     * Data class representing the view state
     */
    data class FavoriteViewState(
        val favorites: Result<List<Occurrence2>>,
        val allFavouriteIds: List<String>,
        val currentMenuItem: Occurrence2?
    ) {
        /**
         * EMPTY matches viewState's initial value, seen before the combined flows first emit.
         */
        companion object {
            val EMPTY = FavoriteViewState(
                favorites = Loading,
                allFavouriteIds = emptyList(),
                currentMenuItem = null
            )
        }
    }
}
