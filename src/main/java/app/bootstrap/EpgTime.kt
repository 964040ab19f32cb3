package app.bootstrap

import app.domain.Occurrence2
import app.time.TimeUtils

/** Whether [occurrence] is on air at [nowMs]. */
fun isLive(nowMs: Long, occurrence: Occurrence2): Boolean = util.TimeUtils.isLive(nowMs, occurrence)

/** The first entry on air at [nowMs]. */
fun <T> List<T>.firstOrNullIn(nowMs: Long, occurrence: (T) -> Occurrence2): T? =
    TimeUtils.findCurrent(this, nowMs, occurrence)

/** The first entry starting at or after [nowMs]. */
fun <T> List<T>.firstOrNullAfterOrEqual(nowMs: Long, occurrence: (T) -> Occurrence2): T? =
    TimeUtils.findFallback(this, nowMs, occurrence)
