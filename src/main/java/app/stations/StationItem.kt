package app.stations

import androidx.paging.PagingData
import app.domain.Station2
import app.occurrences.IndexedOccurrence
import kotlinx.coroutines.flow.Flow

/**
 * One row of the live TV guide: a station and its EPG, paged by day.
 */
data class StationItem(
    val station: Station2,
    val epgPagingData: Flow<PagingData<IndexedOccurrence>>,
) {
    val id: String
        get() = station.id

    val occurrences: Flow<PagingData<IndexedOccurrence>>
        get() = epgPagingData
}
