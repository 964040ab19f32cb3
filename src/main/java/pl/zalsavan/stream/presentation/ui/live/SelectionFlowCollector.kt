/*
 * Maps a live TV selection to emissions on an Occurrence flow. Clearing emits null, and an EPG
 * selection emits its own item. Both station live kinds delegate to emitCurrentItemRecursive,
 * passing this collector, the paging items and onSelected.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.paging.compose.LazyPagingItems
import domain.Occurrence
import kotlinx.coroutines.flow.FlowCollector
import app.occurrences.IndexedOccurrence

private suspend fun FlowCollector<Occurrence?>.SelectionFlowCollector(
    selection: LiveTvSelection,
    itemState: LazyPagingItems<IndexedOccurrence>,
    onSelected: (Occurrence, Occurrence?) -> Unit
) {
    when (selection) {
        LiveTvSelection.ClearSelection -> emit(null)
        is LiveTvSelection.EpgSelection -> emit(selection.epgItem)
        is LiveTvSelection.StationLiveFastSelection -> emitCurrentItemRecursive(this, itemState, onSelected)
        is LiveTvSelection.StationLiveSelection -> emitCurrentItemRecursive(this, itemState, onSelected)
    }
}
