/*
 * Calls the owner's onSubtitlesChanged after each assignment that changes the value to a non-null
 * one; changes to null stay silent.
 */
package player.analytics

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubtitlesObserver(
    private val owner: PlayerAnalyticsListener
) : ObservableProperty<Boolean?>(null) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean?, newValue: Boolean?) {
        if (oldValue == newValue) return
        newValue?.let { owner.onSubtitlesChanged(it) }
    }
}
