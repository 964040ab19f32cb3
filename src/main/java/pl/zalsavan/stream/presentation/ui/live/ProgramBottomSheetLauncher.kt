/*
 * Runs content inside an async coroutine in the given scope. When that coroutine completes in any
 * way, including failure or cancellation, it sends OpenCyleRel for the station.
 */
package pl.zalsavan.stream.presentation.ui.live

import domain.Occurrence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

internal class ProgramBottomSheetLauncher(
    private val scope: CoroutineScope,
    private val content: () -> Job,
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
    private val station: Occurrence,
) : () -> Unit {
    override fun invoke() {
        scope.async { InvokeContentCoroutine(content) }.invokeOnCompletion(
            CyleRelErrorHandler(onEvent, station)
        )
    }
}
