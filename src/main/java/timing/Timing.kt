package timing

import kotlinx.coroutines.delay

object Timing {
    /**
     * Suspends the caller for the given time without blocking its thread.
     */
    suspend fun wait(millis: Long) = delay(millis)
}
