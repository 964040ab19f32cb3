/*
 * Sends OccurrenceSelected, calls onDismiss, then sends an OpenVideoDetail action whose params
 * come from VideoDetailParams.fromOccurrence with seekToBeginning false. The three calls run
 * synchronously, and the Job from onDismiss is not awaited.
 */
package pl.zalsavan.stream.presentation.ui.search

import app.domain.Occurrence2
import kotlinx.coroutines.Job
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class VideoDetailClickHandler(
    private val onDismiss: () -> Job,
    private val onItemSelected: (MainSearchFragment.SearchAction) -> Unit,
) : (Occurrence2) -> Unit{

    override fun invoke(occurrence: Occurrence2) {
        onItemSelected(MainSearchFragment.SearchAction.OccurrenceSelected(occurrence))
        onDismiss()
        onItemSelected(
            MainSearchFragment.SearchAction.OpenVideoDetail(
                VideoDetailParams.fromOccurrence(
                    occurrence = occurrence,
                    seekToBeginning = false
                )
            )
        )
    }
}
