/*
 * Emits one lazy list row per station, each showing the station with its paged occurrences
 * together with the shared selection object and callbacks. The builder is itself a function
 * object, so it can be passed wherever LazyListScope content is expected.
 */
package app.livetv

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.collectAsLazyPagingItems
import app.domain.Occurrence
import app.domain.Station
import app.stations.StationWithOccurrences
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection
import pl.zalsavan.stream.presentation.ui.live.StationWithEpgRow

class LiveTvListBuilder(
    private val stations: List<StationWithOccurrences>,
    private val viewModel: LiveTvSelection,
    private val onSelect: (Station, Occurrence) -> Unit,
    private val onPlay: (Occurrence, Station?) -> Unit,
    private val onFocus: (Occurrence?) -> Unit,
    private val onToggle: (Occurrence, Occurrence?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // A null contentType puts all rows in one reuse group.
        p1.items(
            count = stations.size,
            // Rows are keyed by their position in the list.
            key = { it },
            contentType = { null },
        ) {
            val station = stations[it]
            // Paging items are collected inside each row's composition, so each row follows its
            // own occurrences flow, and that collection is tied to the row being composed.
            StationWithEpgRow(
                station.station,
                station.occurrences.collectAsLazyPagingItems(),
                viewModel,
                onSelect,
                onPlay,
                onFocus,
                onToggle,
            )
        }
    }
}
