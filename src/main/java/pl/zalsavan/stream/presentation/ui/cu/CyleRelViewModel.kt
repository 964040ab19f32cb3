/*
 * Loads one program's detail, turns its tab descriptions into paged tab models, and exposes the
 * screen state and one-off events. load() cancels any earlier load, sets Loading and calls the
 * detail use case, whose result reaches handleFailure or handleSuccess; both write into
 * loadingState. uiState merges loadingState with the selected menu item, favourite ids and the
 * refresh flag. A collector started in init sends an analytics event when a loaded program differs
 * from the previous one.
 */
package pl.zalsavan.stream.presentation.ui.cu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import analytics.events.VideoDetailsEvent
import app.analytics.VideoAnalyticsTracker
import app.analytics2.CompositeAnalytics
import app.auth.result.RegisterResult
import app.cylerel.DetailUiState
import app.deeplink.DynamicLinkParser
import app.detail.ProgramDetail
import app.domain.OccurrenceType
import app.favorites.usecase.FavoriteCheckAction
import app.favorites.usecase.FavoriteToggleAction
import app.favorites.usecase.FavoritesFlowAction
import app.stream.GetProgramDetail
import app.stream.UseCase
import app.tabs.OccurrenceTabPagingSource
import app.tabs.PeopleTabPagingSource
import app.tabs.SeasonsPagingSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result.Result as Resource
import tabs.TabItem

class CyleRelViewModel(
    private val detailRepository: GetProgramDetail,
    private val contentRepository: PeopleTabPagingSource,
    private val settings: OccurrenceTabPagingSource,
    private val sessionRepository: SeasonsPagingSource,
    favoritesFlowAction: FavoritesFlowAction,
    val addToFavourites: FavoriteCheckAction,
    val toggleFavourite: FavoriteToggleAction,
    val analyticsTracker: CompositeAnalytics,
    val actionTracker: VideoAnalyticsTracker,
) : ViewModel() {

    var argsParams: CyleRelParams? = null

    var isInitialized = false

    private var loadJob: Job? = null

    /**
     * The load result behind uiState; it starts as Loading so progress shows before load is
     * called, and only load, handleFailure and handleSuccess write to it.
     */
    private val loadingState = MutableStateFlow<Resource<DetailResult>>(Resource.Loading)

    /**
     * A favourites result with no right value becomes an empty list; WhileSubscribed(1000) keeps
     * the upstream running for one second after the last collector leaves, so a quick
     * configuration change does not restart it.
     */
    private val favoriteIds =
        favoritesFlowAction
            .favoritesFlow(UseCase.NoParams)
            .map { items ->
                items.getRightOrNull().orEmpty()
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(1000),
                emptyList(),
            )
    val isRefreshing = MutableStateFlow(false)
    val selectedMenuItem = MutableStateFlow<DetailMenuItem?>(null)

    /**
     * Any change in one of the four flows emits a new DetailUiState; until all four have a value,
     * collectors see DetailUiState.initial.
     */
    val uiState: StateFlow<DetailUiState> =
        combine(
            loadingState,
            selectedMenuItem,
            favoriteIds,
            isRefreshing,
        ) { result, failure, favorites, refreshing ->
            DetailUiState(
                loadingState = result,
                failureState = failure,
                favoriteIds = favorites,
                isRefreshing = refreshing,
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(1000), DetailUiState.initial)

    /**
     * With a buffered channel, send suspends only when the buffer is full; receiveAsFlow hands
     * each event to a single collector and never replays it.
     */
    private val eventChannel = Channel<CuEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    init {
        // Loading values are dropped before the id check, so Success(id 5), Loading, Success(id 5)
        // sends one event, and a later Success(id 7) sends another.
        viewModelScope.launch {
            loadingState
                .filterIsInstance<Resource.Success<DetailResult>>()
                .map { it.data.detail }
                .distinctUntilChangedBy { it.id }
                .collect { detail ->
                    analyticsTracker.sendEvent(VideoDetailsEvent(detail))
                }
        }
    }

    /** Makes the share link of an occurrence and hands it to the fragment through [events]. */
    suspend fun createDynamicLink(id: String, type: OccurrenceType, scheme: String) {
        // When generateShortLink returns null, nothing is sent.
        DynamicLinkParser.generateShortLink(id, type, scheme)?.let { eventChannel.send(it.toString()) }
    }

    fun load(params: CyleRelParams) {
        // Cancels the coroutine of the previous load, which is the scope passed to execute, before
        // a new request starts.
        loadJob?.cancel()
        loadJob =
            viewModelScope.launch {
                // Resets to Loading on every call, so a retry after an error shows progress again.
                loadingState.update { Resource.Loading }
                // This local shadows the parameter; from here on, params means the use case's
                // parameters.
                val params = GetProgramDetail.Params(params.id, params.type)
                // The success value is cast to ProgramDetail, so the use case must return that
                // type.
                detailRepository.execute(this, params) { result ->
                    result.fold(
                        ::handleFailure,
                        { handleSuccess(it as ProgramDetail) },
                    )
                }
            }
    }

    private fun handleFailure(failure: RegisterResult) {
        loadingState.update {
            // Only ServerError passes its message and code into the error state; every other
            // failure gives Resource.Error with its default fields.
            when (failure) {
                is RegisterResult.ServerError -> {
                    Resource.Error(
                        message = failure.message,
                        errorCode = failure.errorCode,
                    )
                }

                else -> {
                    Resource.Error()
                }
            }
        }
    }

    private fun handleSuccess(result: ProgramDetail) {
        // Entries that are not TabItem are dropped; each kept tab becomes a CuTab whose pages load
        // lazily when collected.
        val tabs =
            result.tabs.filterIsInstance<TabItem>().map { tab ->
                when (tab) {
                    is TabItem.OccurrenceListTab -> {
                        // cachedIn(viewModelScope) keeps loaded pages when the flow is collected
                        // again, for example after rotation, until the ViewModel is cleared.
                        CuTab.OccurrenceTab(
                            tabData = tab,
                            occurrences =
                                Pager(
                                    PagingConfig(pageSize = 20),
                                ) { OccurrencePagingSource(settings, tab) }.flow.cachedIn(viewModelScope),
                        )
                    }

                    is TabItem.PeopleListTab -> {
                        CuTab.PeopleTab(
                            tab = tab,
                            people =
                                Pager(
                                    PagingConfig(pageSize = 20),
                                ) { PeoplePagingSource(contentRepository, tab) }.flow.cachedIn(viewModelScope),
                        )
                    }

                    is TabItem.SeasonsTab -> {
                        // Each season gets its own pager, so a tab with three seasons holds three
                        // independent paged flows, each with a page size of 20.
                        CuTab.ItemsTab(
                            tabData = tab,
                            items =
                                tab.seasonsTabParams.map { season ->
                                    SeasonItem(
                                        title = season.seasonName,
                                        pagingData =
                                            Pager(
                                                PagingConfig(pageSize = 20),
                                            ) {
                                                UrlPagingSource(sessionRepository, season.tabParams)
                                            }.flow.cachedIn(viewModelScope),
                                    )
                                },
                        )
                    }
                }
            }
        // The tabs are built before this update, so a Success state always comes with its tabs.
        loadingState.update {
            Resource.Success(
                DetailResult(
                    detail = result,
                    tabs = tabs,
                ),
            )
        }
    }
}
