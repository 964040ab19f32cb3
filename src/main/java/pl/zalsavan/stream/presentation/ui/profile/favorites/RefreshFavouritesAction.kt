/*
 * Hides the sheet through onRefresh, then opens the CU detail of the occurrence once the wrapping
 * async job completes.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import app.domain.Occurrence2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Runs [onRefresh] and opens the CU detail of [favourite] when that completes.
 */
class RefreshFavouritesAction(
    private val scope: CoroutineScope,
    private val onRefresh: () -> Job,
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    private val favourite: Occurrence2
) : () -> Unit {
    override fun invoke() {
        // This job completes once onRefresh has returned its Job, not when the hide itself
        // finishes.
        val job = scope.async {
            refreshCoroutine(onRefresh)
        }
        // The handler runs on any completion, including failure or cancellation. It ignores the
        // cause and always sends OpenCyleRel.
        job.invokeOnCompletion(
            FavouriteErrorHandler(onEvent, favourite)
        )

    }
}
