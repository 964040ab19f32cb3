/*
 * Chooses the start index for the occurrence list. On Dispatchers.Default it snapshots the loaded
 * items and takes the occurrence TimeUtils.findCurrent picks for the current time, or else the one
 * findFallback picks. It then writes that item's position into initialIndexState.
 */
package app.livetv

import androidx.compose.runtime.MutableState
import app.occurrences.IndexedOccurrence
import app.paging.PagingItems
import app.time.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun calculateBestInitialPosition(
    occurrencesState: PagingItems<IndexedOccurrence>,
    initialIndexState: MutableState<Int>,
) {
    withContext(Dispatchers.Default) {
        val nowMs = System.currentTimeMillis()
        val snapshotItems = occurrencesState.snapshot().items

        val currentOcc = TimeUtils.findCurrent(snapshotItems, nowMs, IndexedOccurrence::occurrence)
            ?: TimeUtils.findFallback(snapshotItems, nowMs, IndexedOccurrence::occurrence)
        // The index comes from an equality lookup in the same snapshot; if neither search finds an
        // item, including on an empty snapshot, the index is 0.
        val index = currentOcc?.let { snapshotItems.indexOf(it) } ?: 0

        initialIndexState.value = index
    }
}
