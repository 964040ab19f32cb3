/*
 * On each tick, the current whole second is looked up in percentileByTimeMs and removed, so each
 * percentage fires once per table build. The result goes to percentile, whose delegate notifies
 * the listener. The duration is stored last, so the first tick after a duration change still reads
 * the old table, which starts out empty.
 */
package player.analytics

import androidx.collection.ArrayMap
import app.playback.PlaybackController

/**
 * This tracker provides update every 10% of viewed duration.
 * Works only if duration is known.
 */
class PercentileWatchTracker(
    private val percentileWatchedListener: PlayerAnalyticsListener
) : PlaybackController.ProgressListener {
    override fun onProgress(position: Long, duration: Long) {
        percentile = percentileByTimeMs.getOrDefault(position / 1000, null)
        percentileByTimeMs.remove(position / 1000)
        durationMs = duration
    }

    val stepCount = 10

    private var percentile by PercentileDelegate(this)

    var durationMs by DurationDelegate(0, this)

    val percentileByTimeMs = ArrayMap<Long, Int?>()

    val watchedListener: IndexListener
        get() = percentileWatchedListener
}
