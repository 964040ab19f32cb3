/*
 * Picks an occurrence's subtitle: null without an occurrence, empty for virtual channels,
 * defaultText when not available now, a formatted availability date for future items, otherwise
 * empty.
 */
package pl.zalsavan.stream.presentation.ui.live

import app.domain.BroadcastState
import app.domain.Occurrence2
import app.domain.StationStreamType
import app.window.DateFormats

class SubtitleProvider(private val defaultText: String, private val occurrence: Occurrence2?) : Function0<Any?> {
    override fun invoke(): Any? {
        val item = occurrence ?: return null
        // Branch order matters: a virtual channel wins even when unavailable, and the FUTURE date
        // is reached only for items available now.
        return when {
            item.station?.streamType == StationStreamType.VIRTUAL_CHANNEL -> ""
            !item.isAvailableNow -> defaultText
            item.state == BroadcastState.FUTURE -> DateFormats.formatAvailability(item.dateStart)
            else -> ""
        }
    }
}
