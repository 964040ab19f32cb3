/*
 * Renders one lazy-list row for each station index. It reads the StationItem at that index,
 * collects that item's EPG paging data into PagingItems, and passes the station and its programs
 * to StationWithEpgRow. The click, long-click and EPG-click callbacks each wrap the station and
 * occurrence into a Pair and send it to onSelect. EPG values go to onEvent.
 */
package app.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.livetv.model.StationItem
import app.paging.collectAsPagingItems
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection
import pl.zalsavan.stream.presentation.ui.live.StationWithEpgRow

internal class LiveTvItemsRenderer(
    private val items: List<StationItem>,
    private val state: LiveTvSelection,
    private val onSelect: (Any) -> Unit,
    private val selectedIndex: Int,
    private val onEvent: (Any) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemsScope: LazyItemScope, index: Int) {
        val item = items[index]
        val station = item.station
        val occurrenceItems = collectAsPagingItems(item.epgPagingData)
        // Each callback is remembered with onSelect or onEvent as its key. A new lambda is built
        // only when that function changes, so the row does not get fresh callbacks on every
        // recomposition.
        StationWithEpgRow(
            station = station,
            programs = occurrenceItems,
            navController = state,
            onClick = remember(onSelect) {
                { clickedStation, occurrence -> onSelect(clickedStation to occurrence) }
            },
            onLongClick = remember(onSelect) {
                { clickedStation, occurrence -> onSelect(clickedStation to occurrence) }
            },
            epg = remember(onEvent) {
                { value -> onEvent(value) }
            },
            onEpgClick = remember(onSelect) {
                { clickedStation, occurrence -> onSelect(clickedStation to occurrence) }
            }
        )
    }
}
