package player.analytics

import com.google.android.exoplayer2.C
import org.junit.Assert.assertEquals
import org.junit.Test

class PercentileWatchTrackerTest {

    private val reached = mutableListOf<Int>()

    /** The player's analytics listener: its progress reaches the watch tracker, the steps come back as indexes. */
    private val listener = object : PlayerAnalyticsListener() {
        override fun onIndexChanged(index: Int) {
            reached += index
        }
    }

    /** Plays a 100 s video through, with a progress update every half second. */
    private fun playThrough(durationMs: Long) {
        for (positionMs in 0L..100_000L step 500) listener.onProgress(positionMs, durationMs)
    }

    @Test
    fun eachTenthOfTheVideoIsReportedOnceUntilTheCountRestarts() {
        playThrough(100_000)
        assertEquals((10..90 step 10).toList(), reached)

        playThrough(100_000)
        assertEquals(9, reached.size)

        listener.reset()
        playThrough(100_000)
        assertEquals((10..90 step 10).toList() + (10..90 step 10).toList(), reached)
    }

    @Test
    fun aVideoOfUnknownDurationReportsNoProgress() {
        playThrough(C.TIME_UNSET)
        assertEquals(emptyList<Int>(), reached)
    }
}
