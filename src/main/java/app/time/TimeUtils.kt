package app.time

import app.domain.Occurrence2

/**
 * Finds EPG entries by the clock. [occurrence] reads the programme out of an entry.
 */
object TimeUtils {

    /**
     * The first entry on air at [nowMs]: started at or before it and ending after it.
     */
    fun <T> findCurrent(items: List<T>, nowMs: Long, occurrence: (T) -> Occurrence2): T? =
        items.firstOrNull {
            val item = occurrence(it)
            item.dateStart.time <= nowMs && nowMs < item.dateEnd.time
        }

    /**
     * The first entry starting at or after [nowMs], for when nothing is on air.
     */
    fun <T> findFallback(items: List<T>, nowMs: Long, occurrence: (T) -> Occurrence2): T? =
        items.firstOrNull { occurrence(it).dateStart.time >= nowMs }
}
