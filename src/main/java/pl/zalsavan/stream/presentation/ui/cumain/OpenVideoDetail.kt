/*
 * Callback that emits an OpenVideo event for the given occurrence, with VideoDetailParams built
 * from it and the second argument fixed to false.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

internal class OpenVideoDetail(private val onEvent: (CuMainFragment.Action2) -> Unit) : (Occurrence2) -> Unit {

    override fun invoke(occurrence: Occurrence2) {
        onEvent(
            CuMainFragment.Action2.OpenVideo(
                VideoDetailParams.Companion.fromOccurrence(occurrence, false)
            )
        )
    }
}
