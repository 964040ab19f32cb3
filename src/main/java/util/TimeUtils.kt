package util

import app.domain.Occurrence2

object TimeUtils {

    /**
     * Whether [occurrence] is on air at [nowMs]: started at or before it and ending after it.
     */
    fun isLive(nowMs: Long, occurrence: Occurrence2): Boolean =
        occurrence.dateStart.time <= nowMs && nowMs < occurrence.dateEnd.time
}
