/*
 * Lays out the live guide as a vertical list of station rows. Each StationWithEpgRow gets its
 * station, its own EPG paging flow collected into LazyPagingItems, the shared selection and the
 * screen's callbacks. The callbacks pass through unchanged apart from their names: onEpgItemClick
 * becomes the row's onShowMoreClick, and onMetadataChanged becomes its onNextItemLaunched.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.domain.Occurrence2
import app.domain.Station2
import stations.StationListItem

/**
 * The guide: one row per station, each paging its own EPG.
 */
@Composable
internal fun ChannelList(
    stations: List<StationListItem>,
    itemContent: LiveTvSelection,
    onStationSelected: (Station2, Occurrence2?) -> Unit,
    onEpgItemSelected: (Occurrence2, Station2) -> Unit,
    onEpgItemClick: (Occurrence2) -> Unit,
    onMetadataChanged: (Occurrence2?, Occurrence2?) -> Unit,
) {
    // The 80 dp bottom padding lets the last row scroll up past the list's lower edge, and rows
    // sit 4 dp apart.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 80.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Keying by station id keeps each row's composition, and with it its collected paging
        // items, tied to its station when the list changes. Duplicate ids make LazyColumn throw.
        items(items = stations, key = { it.id }) { item ->
            StationWithEpgRow(
                station = item.station,
                pagingItems = item.epgPagingData.collectAsLazyPagingItems(),
                currentSelection = itemContent,
                onStationSelected = onStationSelected,
                onEpgItemSelected = onEpgItemSelected,
                onShowMoreClick = onEpgItemClick,
                onNextItemLaunched = onMetadataChanged,
            )
        }
    }
}
