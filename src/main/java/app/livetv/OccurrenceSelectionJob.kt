/*
 * Suspends while collecting the selection flow the view model builds from the paged occurrences,
 * storing each emitted occurrence into Compose state until the flow ends or the calling coroutine
 * is cancelled.
 */
package app.livetv

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import app.domain.Occurrence
import app.occurrences.IndexedOccurrence
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection

// Mirrors every emitted selection into [selectedOccurrence].
internal suspend fun occurrenceSelectionJob(
    selectionState: LazyPagingItems<IndexedOccurrence>,
    viewModel: LiveTvSelection,
    onSelected: (Occurrence, Occurrence) -> Unit,
    selectedOccurrence: MutableState<Occurrence?>,
) = flow {
    // flowOn applies only to this upstream emission; the state write below runs in the collector's
    // own context.
    emitAll(viewModel.selectedElement(selectionState, onSelected))
}
    .flowOn(qh.q0_2.a)
    .collect {
        selectedOccurrence.value = it
    }
