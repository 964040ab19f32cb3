/*
 * Draws one station's row: a StationCard over a horizontal LazyRow of paged occurrences, with
 * loading and error cells around the occurrences for the prepend, refresh and append load states.
 * The row's start position is computed once, after the first settled non-empty refresh, and is
 * saved across recreation. Occurrence cells are left out until that position exists, so the row
 * never shows them under the default scroll state. While the station is selected, a flow from
 * emitCurrentItemRecursive keeps liveOccurrence set to the program on air, wakes at each program
 * boundary and calls onNextItemLaunched. Clicking the card scrolls to the current or next
 * occurrence and reports it through onStationSelected.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.bootstrap.firstOrNullAfterOrEqual
import app.bootstrap.firstOrNullIn
import app.bootstrap.isLive
import app.broadcast.ui.StationCard
import app.livetv.LiveTvHeaderComposables
import app.logging.AAALog
import app.occurrences.IndexedOccurrence
import app.theme.StreamTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import pl.zalsavan.stream.domain.model.Occurrence
import pl.zalsavan.stream.domain.model.Station

@Composable
internal fun StationWithEpgRow(
    station: Station,
    pagingItems: LazyPagingItems<IndexedOccurrence>,
    currentSelection: LiveTvSelection,
    onStationSelected: (Station, Occurrence) -> Unit,
    onEpgItemSelected: (Occurrence, Station) -> Unit,
    onShowMoreClick: (Occurrence) -> Unit,
    onNextItemLaunched: (Occurrence?, Occurrence?) -> Unit,
) {
    // Every selection kind except ClearSelection carries a station, so this yields that station's
    // id, or null when nothing is selected.
    val selectedId = remember(currentSelection) {
        when (currentSelection) {
            is LiveTvSelection.StationLiveFastSelection -> currentSelection.station.id
            is LiveTvSelection.StationLiveSelection -> currentSelection.station.id
            is LiveTvSelection.EpgSelection -> currentSelection.station.id
            is LiveTvSelection.ClearSelection -> null
        }
    }

    // Null means the start position is not computed yet, and that also keeps the occurrence cells
    // out of the LazyRow; rememberSaveable keeps the value across recreation.
    val initialIndex = rememberSaveable { mutableStateOf<Int?>(null) }

    // The position is computed only once the refresh has finished with items, so it is never
    // derived from an empty or still-loading list; after it is set, this branch is skipped.
    if (initialIndex.value == null && pagingItems.itemSnapshotList.isNotEmpty() && pagingItems.loadState.refresh is LoadState.NotLoading) {
        LaunchedEffect(pagingItems.itemSnapshotList) {
            initialIndex.value = LiveTvStateFactory.calculateBestInitialPosition(pagingItems)
        }
    }

    val initialIndexValue = initialIndex.value

    val defaultScrollState = rememberLazyListState(initialFirstVisibleItemIndex = 1)
    // rememberLazyListState applies its start index only when the state is first created, so a
    // second state is created once the index is known rather than moving the default one.
    val initialIndexScrollState = initialIndexValue?.let { rememberLazyListState(initialFirstVisibleItemIndex = it) }
    // The swap to the computed state happens before any occurrence cell is emitted, because both
    // depend on initialIndexValue being non-null.
    val scrollState = initialIndexScrollState ?: defaultScrollState
    val isSelected = remember(selectedId) { selectedId == station.id }
    // Occurrence currently on air, tracked only while this station is selected
    val liveOccurrence = remember { mutableStateOf<Occurrence?>(null) }
    if (isSelected) {
        // Keyed on the snapshot list and the selection, so any change cancels the pending delay
        // chain and re-evaluates against fresh data.
        LaunchedEffect(pagingItems.itemSnapshotList, currentSelection) {
            flow<Occurrence?> { emitCurrentItemRecursive(pagingItems, onNextItemLaunched) }
                .collect { liveOccurrence.value = it }
        }
    } else {
        // Deselecting clears the value so ChannelItem is not handed a stale live occurrence.
        liveOccurrence.value = null
    }
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier.padding(start = StreamTheme.dimensions.itemPadding),
    ) {
        LazyRow(
            modifier = Modifier.padding(start = 40.dp).fillMaxWidth(),
            state = scrollState,
            contentPadding = PaddingValues(start = 80.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            content = {
                if (pagingItems.loadState.prepend !is LoadState.NotLoading) {
                    // Items loading before the list show five placeholder cells, and a failed
                    // prepend shows one error cell that receives pagingItems.
                    when {
                        pagingItems.loadState.prepend == LoadState.Loading -> {
                            items(5) {
                                LiveTvHeaderComposables.Loading()
                            }
                        }

                        pagingItems.loadState.prepend is LoadState.Error -> {
                            item {
                                LiveTvHeaderComposables.Error(pagingItems)
                            }
                        }

                        else -> {}
                    }
                }

                if (pagingItems.loadState.refresh !is LoadState.NotLoading) {
                    // The same placeholders for the initial refresh, placed ahead of the
                    // occurrence cells.
                    when {
                        pagingItems.loadState.refresh == LoadState.Loading -> {
                            items(5) {
                                LiveTvHeaderComposables.Loading()
                            }
                        }

                        pagingItems.loadState.refresh is LoadState.Error -> {
                            item {
                                LiveTvHeaderComposables.Error(pagingItems)
                            }
                        }

                        else -> {}
                    }
                }

                if (initialIndexValue != null) {
                    // Keys from ItemToEpgMapper let the LazyRow keep its visible occurrence in
                    // place when a prepend inserts items ahead of it.
                    items(
                        count = pagingItems.itemCount,
                        key = pagingItems.itemKey(ItemToEpgMapper),
                    ) { index ->
                        ChannelItem(
                            items = pagingItems,
                            index = index,
                            currentSelection = currentSelection,
                            liveOccurrence = liveOccurrence,
                            onStationSelected = onStationSelected,
                            station = station,
                            isSelected = isSelected,
                            onEpgItemSelected = onEpgItemSelected,
                            onShowMoreClick = onShowMoreClick,
                        )
                    }
                }
                if (pagingItems.loadState.append !is LoadState.NotLoading) {
                    // Append placeholders follow the last loaded occurrence.
                    when {
                        pagingItems.loadState.append == LoadState.Loading -> {
                            items(5) {
                                LiveTvHeaderComposables.Loading()
                            }
                        }

                        pagingItems.loadState.append is LoadState.Error -> {
                            item {
                                LiveTvHeaderComposables.Error(pagingItems)
                            }
                        }

                        else -> {}
                    }
                }
            },
        )
        StationCard(
            station = station,
            isSelected = isSelected,
            onClick = {
                coroutineScope.launch {
                    // If no loaded occurrence is on air or upcoming, the row still scrolls to
                    // index 0, but return@launch skips onStationSelected.
                    val currentItem = scrollToCurrentEpgItemByDate(pagingItems.itemSnapshotList, scrollState, true)
                    onStationSelected(it, currentItem?.occurrence ?: return@launch)
                }
            },
        )
    }
}

/**
 * Emits the on-air occurrence, waits until the next boundary and then calls itself again,
 * rereading pagingItems.itemSnapshotList each time. If nothing is on air and nothing starts later,
 * it returns after one emit and the flow completes.
 */
private suspend fun FlowCollector<Occurrence?>.emitCurrentItemRecursive(
    pagingItems: LazyPagingItems<IndexedOccurrence>,
    onNextItemLaunched: (Occurrence?, Occurrence?) -> Unit,
) {
    // One timestamp is used for the live check, the next-item lookup and the wait, so they all
    // agree.
    val now = System.currentTimeMillis()
    val currentItem = pagingItems.itemSnapshotList.items.firstOrNull { item ->
        isLive(now, item.occurrence)
    }
    val currentOccurrence = currentItem?.occurrence
    AAALog.log("AAA Emmitting live item: \n$currentOccurrence")
    emit(currentOccurrence)

    val nonLiveOccurrenceAfter = pagingItems.nextOccurrenceAfter(now)

    // Nothing on air. For example, with now=1000 and the next start at 4000, it waits 3000 ms,
    // then calls onNextItemLaunched(null, next) and re-evaluates.
    if (currentOccurrence == null && nonLiveOccurrenceAfter != null) {
        val timeToWaitForNextItem = (nonLiveOccurrenceAfter.dateStart.time) - now
        // A negative wait ends the loop here.
        if (timeToWaitForNextItem < 0) return
        AAALog.log(
            "AAA Waiting $timeToWaitForNextItem ms for next item emmission: \n" +
                    nonLiveOccurrenceAfter,
        )
        delay(timeToWaitForNextItem)
        onNextItemLaunched(currentOccurrence, nonLiveOccurrenceAfter)
        emitCurrentItemRecursive(pagingItems, onNextItemLaunched)
    } else if (currentOccurrence != null) {
        val endTimeOfOccurrence = currentOccurrence.dateEnd.time
        val timeToWaitUntilEndOfCurrentOccurrence = endTimeOfOccurrence - now
        if (timeToWaitUntilEndOfCurrentOccurrence < 0) return
        AAALog.log("AAA Waiting $timeToWaitUntilEndOfCurrentOccurrence ms to finish program and for new live occurrence evaluation")
        delay(timeToWaitUntilEndOfCurrentOccurrence)
        AAALog.log("AAA Launching new item")
        onNextItemLaunched(currentOccurrence, nonLiveOccurrenceAfter)
        emitCurrentItemRecursive(pagingItems, onNextItemLaunched)
    }
}

// Picks the occurrence starting soonest after the given time; items already started are skipped
private fun LazyPagingItems<IndexedOccurrence>.nextOccurrenceAfter(
    nowTimeMs: Long,
): Occurrence? {
    return itemSnapshotList.items
        .filter { item -> item.occurrence.dateStart.time > nowTimeMs }
        .minByOrNull { item ->
            val dateStart = item.occurrence.dateStart.time
            // With now=1000 and starts 900, 1500, 3000, 900 is skipped and the distances are 500,
            // 2000, so 1500 wins. If no item starts later, null is returned.
            if (dateStart > nowTimeMs) dateStart - nowTimeMs else Long.MAX_VALUE
        }?.occurrence
}

/**
 * Scrolls to the occurrence matching the current time: the first one firstOrNullIn finds,
 * otherwise the first one firstOrNullAfterOrEqual finds. It returns that item, or null when
 * neither finds one.
 */
internal suspend fun scrollToCurrentEpgItemByDate(
    items: ItemSnapshotList<IndexedOccurrence>,
    scrollState: LazyListState,
    animate: Boolean,
): IndexedOccurrence? {
    val currentTimeMillis = System.currentTimeMillis()
    val loadedItems = items.items
    var currentItem =
        loadedItems.firstOrNullIn(currentTimeMillis, IndexedOccurrence::occurrence)
    if (currentItem == null) {
        currentItem =
            loadedItems.firstOrNullAfterOrEqual(currentTimeMillis, IndexedOccurrence::occurrence)
    }
    // The index is the item's position in the loaded snapshot list; when no item is found it falls
    // back to 0, the first loaded occurrence.
    val index = currentItem?.let { loadedItems.indexOf(it) } ?: 0
    AAALog.log("Calculated index: $index")
    if (index != -1) {
        // The card click passes true and gets an animated scroll; false jumps straight to the
        // item.
        if (animate) {
            scrollState.animateScrollToItem(index = index)
        } else {
            scrollState.scrollToItem(index)
        }
    }
    return currentItem
}
