/*
 * Turns a station list into StationItems, each with its own paged EPG flow cached in the view
 * model's scope, then publishes the list as a Success in streamState. When nothing is selected
 * yet, it also validates an initial live selection, preferring the station whose code equals
 * selectedId.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.domain.Station2
import app.livetv.ProgramDataFactory
import app.occurrences.StationEpgPagingSource
import app.result.Result
import app.stations.StationItem
import java.util.Date
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection.ClearSelection
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection.StationLiveSelection

class StationListMapper(private val viewModel: LiveTvViewModel, private val selectedId: String?) :
    Function1<List<Station2>, Unit> {
    override fun invoke(data: List<Station2>) {
        val mappedStations = data.map {
            // Pages hold 40 items; paging starts at the current time with index 0 and appends
            // rather than prepends.
            val pagingConfig = PagingConfig(40)
            val epgKey = StationEpgPagingSource.EpgPagingKey(
                stationCode = it.code,
                date = Date(),
                itemStartUniqeIndex = 0L,
                isPrepending = false
            )
            val programDataFactory = ProgramDataFactory(viewModel, it)
            val pager = Pager(pagingConfig, epgKey, programDataFactory)
            val viewModelScope = viewModel.viewModelScope
            // cachedIn keeps loaded pages for the view model's lifetime, so collecting the flow
            // again reuses them.
            StationItem(it, pager.flow.cachedIn(viewModelScope))
        }
        val selectedStation = mappedStations.find { it.station.code == selectedId }
        if (viewModel.selectionState.value == ClearSelection) {
            val stationItem = mappedStations.firstOrNull()
            // An empty list selects nothing but is still published as an empty Success; a null or
            // unmatched selectedId falls back to the first station.
            if (stationItem != null) {
                viewModel.validateSelection(StationLiveSelection(selectedStation?.station ?: stationItem.station, null))
            }
        }
        viewModel.streamState.value = Result.Success(mappedStations)
    }
}
