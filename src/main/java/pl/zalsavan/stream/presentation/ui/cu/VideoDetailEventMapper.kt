/*
 * Builds VideoDetailParams with fromOccurrence from an occurrence and its availability flag, then
 * sends them as OpenVideoDetail. The type alias lets callers use either name.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class OccurrenceActionsDispatcher(
    val onEvent: (CyleRelFragment.Action) -> Unit
) : (Occurrence2, Boolean) -> Unit {
    override fun invoke(data: Occurrence2, isAvailable: Boolean) {
        val params = VideoDetailParams.fromOccurrence(data, isAvailable)
        onEvent(CyleRelFragment.Action.OpenVideoDetail(params))
    }
}

typealias VideoDetailEventMapper = OccurrenceActionsDispatcher
