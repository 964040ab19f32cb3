/*
 * Works out the lazy label of an OccurrenceMenu. Available occurrences get a formatted
 * availability date only in the FUTURE state. Unavailable ones get the menu's notAvailableTitle.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.window.DateFormats
import app.domain.BroadcastState

internal class OccurrenceTitleProvider(val menu: DetailMenuItem.OccurrenceMenu) : () -> String {

    override fun invoke(): String {
        // Reads menu.occurrenceState, so that property must be set before the label is first read.
        return if (menu.data.isAvailableNow) {
            when (menu.occurrenceState) {
                BroadcastState.FUTURE -> DateFormats.formatAvailability(menu.data.dateStart)
                else -> ""
            }
        } else {
            menu.notAvailableTitle
        }
    }
}
