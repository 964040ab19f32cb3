package pl.zalsavan.stream.presentation.ui.profile.favorites

import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

/**
 * Opens the CU detail of [favourite] once the job it is attached to completes.
 *
 * @property onEvent callback
 * @property favourite occurrence of an event
 */
class FavouriteErrorHandler(
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    private val favourite: Occurrence2
) : (Throwable?) -> Unit {
    /**
     * Runs on every completion. The cause is ignored, so the CU detail opens after success,
     * failure or cancellation alike.
     */
    override fun invoke(cause: Throwable?) {
        onEvent(FavouritesFragment.FavouritesAction.OpenCyleRel(
            CyleRelParams.fromOccurrence(occurrence = favourite))
        )
    }
}
