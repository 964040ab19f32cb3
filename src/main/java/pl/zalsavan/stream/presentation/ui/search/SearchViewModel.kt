/*
 * Holds the search screen state. Each input is its own mutable state flow, and these are merged
 * with the favourite ids into one view state that the screen observes. loadData first cancels any
 * earlier load and resets validity, mode, input and results. It then fetches tabs for the chosen
 * mode and publishes Success or a generic Error. performSearch reloads only when the mode differs
 * from the current one, while loadInitialData loads unconditionally. The favourite actions,
 * analytics and tracker are public fields for use outside this class.
 */
package pl.zalsavan.stream.presentation.ui.search

import account.GetByEmailInteractor
import account.GetByLoginInteractor
import app.analytics2.CompositeAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import either.Either
import app.auth.result.RegisterResult
import analytics.events.SearchEvent
import app.favorites.usecase.FavoriteCheckAction
import app.favorites.usecase.FavoriteToggleAction
import app.favorites.usecase.FavoritesFlowAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AnalyticsLogger
import pl.zalsavan.stream.R
import producer.SuspendDataProducer
import searchhint.SearchByPersonRepository
import searchhint.SearchByQueryRepository
import app.result.Result
import ui.search.result.MostPopularSearchesLoader
import ui.search.result.SearchHintTabsProducer
import ui.search.result.SearchHintTabsResultFactory
import ui.search.result.SearchResultDependencies
import ui.search.result.SearchTabResult
import app.analytics.VideoAnalyticsTracker
import app.stream.UseCase

internal class SearchViewModel(
    private val searchHistory: GetByEmailInteractor,
    val favoritesRepository: GetByLoginInteractor,
    private val searchByQueryRepository: SearchByQueryRepository,
    private val searchByPersonRepository: SearchByPersonRepository,
    private val hintsProvider: SearchResultDependencies,
    private val resultMapper: SearchHintTabsResultFactory,
    favoritesFlowAction: FavoritesFlowAction,
    val menuItemRepository: FavoriteCheckAction,
    val searchTabRepository: FavoriteToggleAction,
    val analyticsDispatcher: CompositeAnalytics,
    val searchNavigator: VideoAnalyticsTracker
) : ViewModel() {

    /**
     * A failed favourites lookup becomes an empty list in mapToFavoriteIdsFlow, so the combined
     * view state keeps emitting.
     */
    private val searchTabItemsFlow = favoritesFlowAction.favoritesFlow(UseCase.NoParams)

    /**
     * Null until the first load. loadData sets it to Loading, then to Success or Error. Before any
     * value is collected, the view state's initial value shows Loading rather than this null.
     */
    private val tabResultState = MutableStateFlow<Result<List<SearchTabResult>>?>(null)

    val searchInputState = MutableStateFlow("")

    val queryValidState = MutableStateFlow(true)

    val menuItemState = MutableStateFlow<SearchMenu?>(null)

    val searchModeState = MutableStateFlow<SearchMode>(SearchMode.EmptyQuery)

    var initialized = false

    /**
     * The current loadData run, kept so that a newer load can cancel an older one that is still in
     * progress.
     */
    private var loadJob: Job? = null

    // The six sources are combined as an array, so each value is cast back to its type.
    @Suppress("UNCHECKED_CAST")
    val viewStateFlow: StateFlow<SearchViewState> = combine(
        searchTabItemsFlow.mapToFavoriteIdsFlow(),
        tabResultState,
        searchInputState,
        queryValidState,
        menuItemState,
        searchModeState
    ) { values ->
        SearchViewState(
            favoriteIds = values[0] as List<String>,
            searchTabItemResult = values[1] as Result<List<SearchTabResult>>?,
            searchInput = values[2] as String,
            isQueryValid = values[3] as Boolean,
            currentMenuItem = values[4] as SearchMenu?,
            currentSearchMode = values[5] as SearchMode
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(1_000L),
        initialValue = SearchViewState(
            searchTabItemResult = Result.Loading,
            searchInput = "",
            isQueryValid = true,
            currentMenuItem = null,
            currentSearchMode = SearchMode.EmptyQuery,
            favoriteIds = emptyList()
        )
    )

    /**
     * autoSubmit matters only for query mode, where true skips saving the phrase to search
     * history.
     */
    fun loadData(
        mode: SearchMode,
        autoSubmit: Boolean
    ) {
        // Cancel before replacing, or two loads could race to write tabResultState.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            queryValidState.value = true
            searchModeState.value = mode
            searchInputState.value = mode.displayQuery
            // Loading is published before the fetch, so the screen drops the previous tabs while
            // it waits.
            tabResultState.value = Result.Loading

            val tabOrError: Either<RegisterResult, List<SearchTabResult>> = when (mode) {
                is SearchMode.SearchByQuery -> {
                    // Only manual submissions are recorded in history.
                    if (!autoSubmit)
                        searchHistory.executeEmpty(mode.searchPhrase)

                    // A Left passes its failure through unchanged. A Right is turned into tabs by
                    // resultMapper.
                    when (val result = searchByQueryRepository.executeAsync(viewModelScope, mode.searchPhrase).await()) {
                        is Either.Left -> Either.Left(result.value)
                        is Either.Right -> {
                            // The search event is sent only for a successful query search. People
                            // searches and failures send none.
                            analyticsDispatcher.dispatchEvent(SearchEvent(mode.searchPhrase))
                            Either.Right(resultMapper.createTabs(viewModelScope, result.value))
                        }
                    }
                }

                is SearchMode.SearchByPeople -> when (val result = searchByPersonRepository.executeAsync(viewModelScope, mode.personId).await()) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> Either.Right(resultMapper.createTabs(viewModelScope, result.value))
                }

                is SearchMode.EmptyQuery -> {
                    // An empty query needs no request. It shows two fixed hint tabs, local hints
                    // flagged true and most-searched flagged false, and the second gets its data
                    // from a producer bound to viewModelScope.
                    val resources = hintsProvider.resources
                    Either.Right(
                        listOf(
                            SearchTabResult.ListTab(
                                resources.getString(R.string.local_hints_tab_name),
                                true,
                                SearchHintTabsProducer(hintsProvider)
                            ),
                            SearchTabResult.ListTab(
                                resources.getString(R.string.most_searched_hints_tab_name),
                                false,
                                SuspendDataProducer(MostPopularSearchesLoader(hintsProvider), viewModelScope)
                            )
                        )
                    )
                }
            }

            // Any Left becomes a bare Result.Error, so the RegisterResult detail is lost at this
            // point.
            tabResultState.value = when (tabOrError) {
                is Either.Left -> Result.Error()
                is Either.Right -> Result.Success(tabOrError.value)
            }
        }
    }

    /**
     * This always reloads, even when the mode matches the current one. It passes false, so a query
     * phrase is saved to history.
     */
    fun loadInitialData(params: MainSearchParams) {
        AnalyticsLogger.log("Initial data load: \n$params")
        loadData(params.mode, false)
    }

    fun performSearch(mode: SearchMode) {
        // Uses SearchMode equality. For example, submitting the query already on screen is
        // skipped, and so is an EmptyQuery call before any other search, because EmptyQuery is the
        // starting mode.
        if (searchModeState.value != mode) {
            AnalyticsLogger.log("Performing search with mode: \n${mode}")
            loadData(mode, false)
        } else {
            AnalyticsLogger.log("Search skipped - same params")
        }
    }

    /**
     * getRightOrNull gives null for a Left, and orEmpty turns that null into an empty list.
     */
    private fun Flow<Either<RegisterResult, List<String>>>.mapToFavoriteIdsFlow(): Flow<List<String>> {
        return this.map { it.getRightOrNull().orEmpty() }
    }

    /**
     * The single snapshot the screen renders. currentMenuItem stays null until a caller sets the
     * public menuItemState, because loadData never touches it.
     */
    data class SearchViewState(
        val favoriteIds: List<String>,
        val searchTabItemResult: Result<List<SearchTabResult>>?,
        val searchInput: String,
        val isQueryValid: Boolean,
        val currentMenuItem: SearchMenu?,
        val currentSearchMode: SearchMode
    )
}
