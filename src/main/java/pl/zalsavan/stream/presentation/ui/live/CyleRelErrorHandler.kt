/*
 * A completion handler that sends OpenCyleRel, built from the stored occurrence by
 * fromOccurrenceNoSeries. It does the same whether cause is null or holds a failure.
 */
package pl.zalsavan.stream.presentation.ui.live

import domain.Occurrence
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

internal class CyleRelErrorHandler(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
    private val station: Occurrence,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        onEvent(
            LiveTvFragment.LiveTvAction.OpenCyleRel(
                CyleRelParams.fromOccurrenceNoSeries(
                    station
                )
            )
        )
    }
}
