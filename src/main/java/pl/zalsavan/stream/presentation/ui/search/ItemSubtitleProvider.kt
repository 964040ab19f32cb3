/*
 * Builds the subtitle for an occurrence menu item from its availability and broadcast state.
 */
package pl.zalsavan.stream.presentation.ui.search

import dates.formatAvailability
import app.domain.BroadcastState

/**
 * Provides the subtitle text for search popup menu items.
 */
internal class ItemSubtitleProvider(
    private val state: SearchMenu.OccurrenceMenu,
) : () -> String {
    /**
     * Available items with a FUTURE broadcast show the formatted start date, and other available
     * items show nothing. Unavailable items show notAvailableTitle.
     */
    override fun invoke(): String =
        if (state.data.isAvailableNow) {
            when (state.broadcastState) {
                BroadcastState.FUTURE -> state.data.dateStart.formatAvailability()
                else -> ""
            }
        } else {
            state.notAvailableTitle
        }
}
