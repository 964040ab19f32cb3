/*
 * Observable Long delegate that rebuilds the owner's percentileByTimeMs table whenever the
 * duration actually changes. The table maps whole seconds of position to the percentage reached
 * there. Durations under one second leave the table empty.
 */
package player.analytics

import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DurationDelegate(
    defaultValue: Long,
    private val owner: PercentileWatchTracker,
) : ObservableProperty<Long>(defaultValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
        if (oldValue != newValue) {
            val seconds = newValue / 1000
            val stepCount = owner.stepCount
            owner.percentileByTimeMs.clear()
            if (seconds > 0) {
                // Maps the second at which each step is reached to its watched percentage
                val x = 1.0f / stepCount
                val y = seconds * x
                for (i in 1 until stepCount) {
                    // With 95 s and 10 steps, y is 9.5, so second 10 maps to 10, second 48 maps to
                    // 50 and second 86 maps to 90. 100 is never entered because the loop stops
                    // before stepCount.
                    owner.percentileByTimeMs[(i * y).toDouble().roundToLong()] = (i * x * 100).roundToInt()
                }
            }
        }
    }
}
