/*
 * Once a second, writes the elapsed fraction of the startTime to endTime window into
 * progressState, clamped to 0..1, until the scope is cancelled.
 */
package animation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.liveProgress(
    progressState: MutableState<Float>,
    startTime: Long,
    endTime: Long,
) {
    while (isActive) {
        val now = System.currentTimeMillis()
        // For example, a 10 000 ms window started 2 500 ms ago gives 0.25.
        val progress = (now - startTime).toFloat() / (endTime - startTime).toFloat()
        progressState.value = progress.coerceIn(0f, 1f)
        delay(1_000)
    }
}
