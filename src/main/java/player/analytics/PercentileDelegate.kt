/*
 * Nullable Int delegate that calls the owner's watchedListener when the value changes to a
 * different non-null number. Changes to null are not reported.
 */
package player.analytics

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PercentileDelegate(
    private val owner: PercentileWatchTracker
) : ObservableProperty<Int?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        if (oldValue != newValue) {
            if (newValue != null) {
                owner.watchedListener.onIndexChanged(newValue)
            }
        }
    }
}
