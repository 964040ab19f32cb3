/*
 * Turns a selected occurrence and its parent station into an OpenEpgProgram action sent through
 * onEvent.
 */
package pl.zalsavan.stream.presentation.ui.live

import domain.Occurrence
import domain.Station

private class EpgItemSelectHandler(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit
) : (Occurrence, Station) -> Unit {
    override fun invoke(epgItem: Occurrence, parentStation: Station) {
        onEvent(LiveTvFragment.LiveTvAction.OpenEpgProgram(epgItem, parentStation))
    }
}
