package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import app.broadcast.ui.showOccurrenceCard
import app.livetv.LiveTvHeaderComposables
import app.occurrences.IndexedOccurrence
import app.domain.Occurrence2
import app.domain.Station2

/**
 * One programme card of a station's row. The card of the current selection is highlighted: the
 * chosen programme, or the programme on air of the station playing live. Tapping the card plays
 * the programme (see LiveTvEventHandler), its menu button opens the programme's sheet.
 */
@Composable
internal fun ChannelItem(
    items: LazyPagingItems<IndexedOccurrence>,
    index: Int,
    currentSelection: LiveTvSelection,
    liveOccurrence: MutableState<Occurrence2?>,
    onStationSelected: (Station2, Occurrence2) -> Unit,
    station: Station2,
    isSelected: Boolean,
    onEpgItemSelected: (Occurrence2, Station2) -> Unit,
    onShowMoreClick: (Occurrence2) -> Unit,
) {
    // Reading through get() asks for the next page once the row nears its end.
    val item = items[index]
    if (item == null) {
        LiveTvHeaderComposables.Loading()
        return
    }
    val occurrence = item.occurrence
    val isLive = liveOccurrence.value?.id == occurrence.id
    val isHighlighted = when (currentSelection) {
        is LiveTvSelection.EpgSelection -> currentSelection.epgItem.id == occurrence.id
        is LiveTvSelection.StationLiveSelection, is LiveTvSelection.StationLiveFastSelection -> isSelected && isLive
        LiveTvSelection.ClearSelection -> false
    }
    showOccurrenceCard(
        occurrence = occurrence,
        isHighlighted = isHighlighted,
        isLive = isLive,
        onCardClick = remember(item, onEpgItemSelected) { InvokeEpgAction(onEpgItemSelected, item, station) },
        onShowMoreClick = remember(item, onShowMoreClick) { ItemClickAction(onShowMoreClick, item) },
    )
}
