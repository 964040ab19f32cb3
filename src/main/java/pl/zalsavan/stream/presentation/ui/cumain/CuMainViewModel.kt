/*
 * Holds the main page screen state by merging four sources into one StateFlow: the loaded page
 * blocks, the favorite id stream, the occurrence whose menu is open and the stream-unavailable
 * dialog flag. The blocks come from a ResourceDataProducer whose loader calls getMainPageBlocks on
 * the repository. The menu and dialog flags are MutableStateFlows that callers set directly. Any
 * new emission from any source rebuilds a whole CuMainViewState.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.analytics2.CompositeAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.BroadcastState
import app.domain.DomainBlock
import app.domain.Occurrence2
import either.Either
import app.favorites.usecase.FavoriteCheckAction
import app.favorites.usecase.FavoriteToggleAction
import app.favorites.usecase.FavoritesFlowAction
import app.window.DateFormats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.data.ResourceDataProducer
import app.result.Result
import app.stream.GetFavourites
import app.stream.UseCase
import app.analytics.VideoAnalyticsTracker

class CuMainViewModel(
    val loader: GetFavourites,
    favoritesFlowAction: FavoritesFlowAction,
    val favoritesRepository: FavoriteCheckAction,
    val occurrenceRepository: FavoriteToggleAction,
    val analyticsDispatcher: CompositeAnalytics,
    val reminderHelper: VideoAnalyticsTracker,
) : ViewModel() {
    val dataProducer = ResourceDataProducer({ loader.repository.getMainPageBlocks() }, viewModelScope)

    val resourceFlow = favoritesFlowAction.favoritesFlow(UseCase.NoParams)
    val selectedIdFlow = MutableStateFlow<OccurrenceMenu?>(null)
    val streamUnavailableDialogFlow = MutableStateFlow(false)
    val state: StateFlow<CuMainViewState>

    init {
        // The lazy value is read straight away when the array is built, so it does not delay the
        // dataFlow call.
        val dataFlowLazy = lazy { dataProducer.dataFlow() }
        val flows =
            arrayOf<Flow<Any?>>(
                dataFlowLazy.value, resourceFlow, selectedIdFlow, streamUnavailableDialogFlow,
            )
        // combine emits only after every source has emitted at least once. Until then state holds
        // EMPTY. WhileSubscribed(1000) keeps the upstream alive for one second after the last
        // collector leaves, so a short gap between collectors does not restart it.
        state =
            combine(*flows) { values ->
                val resource = values[0] as Result<List<DomainBlock>>
                // The values arrive untyped and are cast by index, so this order must match the
                // flows array. When getRightOrNull gives null, favoriteIds becomes an empty list.
                val isFavorite = values[1] as Either<*, List<String>>
                val menu = values[2] as OccurrenceMenu?
                val dialog = values[3] as Boolean
                CuMainViewState(
                    resource = resource,
                    favoriteIds = isFavorite.getRightOrNull() ?: listOf(),
                    occurrenceMenu = menu,
                    streamUnavailableDialogVisibility = dialog,
                )
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(1000L),
                CuMainViewState.EMPTY,
            )
    }

    data class OccurrenceMenu(
        val data: Occurrence2,
    ) {
        /**
         * Computed on first access and then cached. A FUTURE occurrence gets its availability text
         * formatted from dateStart, and every other state gets an empty string. Because it is
         * declared in the body, equals and hashCode ignore it.
         */
        val lazyTitle =
            lazy {
                when (data.state) {
                    BroadcastState.FUTURE ->
                        DateFormats.formatAvailability(data.dateStart)

                    else -> ""
                }
            }
    }

    data class CuMainViewState(
        val resource: Result<List<DomainBlock>>,
        val favoriteIds: List<String>,
        val occurrenceMenu: OccurrenceMenu?,
        val streamUnavailableDialogVisibility: Boolean,
    ) {
        companion object {
            /**
             * The starting value: Loading, no favorites, no open menu and the dialog hidden.
             */
            val EMPTY = CuMainViewState(Result.Loading, listOf(), null, false)
        }
    }
}
