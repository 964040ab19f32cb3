/*
 * Hides the sheet, marks the occurrence as selected and opens its video detail with playback
 * starting from the beginning.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import app.domain.Occurrence2
import kotlinx.coroutines.Job
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

/**
 * Selects [favourite] and opens its live video detail.
 */
class LiveDetailAction(
    private val onRefresh: () -> Job,
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    private val favourite: Occurrence2
) : () -> Unit {
    override fun invoke() {
        // The hide Job is not awaited, so the events below are sent while the sheet may still be
        // closing.
        onRefresh()
        // Selection is sent before the detail is opened.
        onEvent(FavouritesFragment.FavouritesAction.FavouriteSelected(favourite))
        // Unlike VideoDetailAction, this passes seekToBeginning as true.
        val params = VideoDetailParams.fromOccurrence(favourite, seekToBeginning = true)
        onEvent(FavouritesFragment.FavouritesAction.OpenVideoDetail(params))

    }

}
