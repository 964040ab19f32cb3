/*
 * Scrolls the station's EPG row to the current item by date, then reports the station and that
 * item's occurrence to onItemSelected.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.compose.LazyPagingItems
import domain.Occurrence
import domain.Station
import app.occurrences.IndexedOccurrence

internal suspend fun StationEpgRowCollector(
    itemState: LazyPagingItems<IndexedOccurrence>,
    listState: LazyListState,
    onItemSelected: (Station, Occurrence?) -> Unit,
    station: Station
) {

    itemState.itemSnapshotList.also { data ->
        val correctItem = data.scrollToCurrentEpgItemByDate(listState, true)
        // If no item is found, onItemSelected still fires, with a null occurrence.
        onItemSelected(station, correctItem?.occurrence)
    }
}
