/*
 * Handles an occurrence click by running onDismiss inside an async coroutine on scope. When that
 * coroutine finishes, it sends an OpenCyleRel action built by
 * CyleRelParams.fromOccurrenceNoSeries.
 */
package pl.zalsavan.stream.presentation.ui.search

import app.domain.Occurrence2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

class OccurrenceClickLauncher(
    private val scope: CoroutineScope,
    private val onDismiss: () -> Job,
    private val onEvent: (MainSearchFragment.SearchAction) -> Unit
) : (Occurrence2) -> Unit {

    override fun invoke(occurrence: Occurrence2) {
        scope.async {
            onDismiss()
        }.invokeOnCompletion {
            onEvent(
                MainSearchFragment.SearchAction.OpenCyleRel(
                    CyleRelParams.fromOccurrenceNoSeries(
                        occurrence
                    )
                )
            )
        }
    }
}
