/*
 * Handles a station tap by sending two actions in order: first OpenStationEpg with the station and
 * item, then SendMetadata built from the item.
 */
package pl.zalsavan.stream.presentation.ui.live

import domain.Occurrence
import domain.Station
import metadata.fromOccurrence

private class StationEpgItemClickHandler(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit
) : (Station, Occurrence?) -> Unit {
    override fun invoke(station: Station, epgItem: Occurrence?) {

        onEvent(LiveTvFragment.LiveTvAction.OpenStationEpg(
            epgItem = epgItem,
            station = station
        ))
        onEvent(LiveTvFragment.LiveTvAction.SendMetadata(
            metadata = epgItem?.fromOccurrence(),
        ))
    }
}
