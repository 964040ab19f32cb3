package player.analytics

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import trackselection.TrackSelections

class TrackSelectionsObserver(
    private val owner: PlayerAnalyticsListener
) : ObservableProperty<TrackSelections?>(null) {

    /**
     * Equal values are ignored. Otherwise subtitlesEnabled follows the selections' subtitlesEnabled and becomes null
     * when the selections are cleared.
     */
    override fun afterChange(property: KProperty<*>, oldValue: TrackSelections?, newValue: TrackSelections?) {
        if (oldValue == newValue) return
        owner.subtitlesEnabled = newValue?.subtitlesEnabled
    }
}
