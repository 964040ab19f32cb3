/*
 * Sends OccurrenceSelected, calls onDismiss without joining its Job, and then sends
 * OpenVideoDetail, all synchronously and in that order.
 */
package pl.zalsavan.stream.presentation.ui.search

import app.domain.Occurrence2
import kotlinx.coroutines.Job
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class VideoDetailAlternateClickHandler(
    private val onDismiss: () -> Job,
    private val onItemSelected: (MainSearchFragment.SearchAction) -> Unit,
) : (Occurrence2) -> Unit {

    override fun invoke(occurrence: Occurrence2) {
        onItemSelected(MainSearchFragment.SearchAction.OccurrenceSelected(occurrence))
        onDismiss()
        // This is the only difference from VideoDetailClickHandler: the params are built with
        // seekToBeginning set to true.
        onItemSelected(
            MainSearchFragment.SearchAction.OpenVideoDetail(
                VideoDetailParams.fromOccurrence(
                    occurrence = occurrence,
                    seekToBeginning = true
                )
            )
        )
    }
}
