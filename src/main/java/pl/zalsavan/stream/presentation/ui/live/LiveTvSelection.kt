/*
 * Closed set of selections the live TV screen can validate: none, a station's live stream in a
 * normal or fast variant with an optional live item, or a specific EPG program on a station.
 */
package pl.zalsavan.stream.presentation.ui.live

import app.domain.Occurrence2
import app.domain.Station2

sealed class LiveTvSelection {
    object ClearSelection : LiveTvSelection()

    data class StationLiveSelection(
        val station: Station2,
        val liveItem: Occurrence2?,
    ) : LiveTvSelection()

    data class StationLiveFastSelection(
        val station: Station2,
        val liveItem: Occurrence2?,
    ) : LiveTvSelection()

    data class EpgSelection(
        val station: Station2,
        val epgItem: Occurrence2,
    ) : LiveTvSelection()
}
