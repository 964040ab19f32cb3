/*
 * Each call builds a new StationEpgPagingSource. The source reads EPG data through the view
 * model's streamRepository and is bound to this station's code, so every source created here pages
 * only that station's programs.
 */
package app.livetv

import app.domain.Station2
import app.occurrences.StationEpgPagingSource
import pl.zalsavan.stream.presentation.ui.live.LiveTvViewModel

class ProgramDataFactory(
    private val viewModel: LiveTvViewModel,
    private val station: Station2,
) : () -> StationEpgPagingSource {

    override fun invoke(): StationEpgPagingSource = StationEpgPagingSource(
        getStationEpg = viewModel.streamRepository,
        stationCode = station.code,
    )

}
