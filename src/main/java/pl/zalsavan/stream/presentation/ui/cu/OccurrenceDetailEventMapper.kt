/*
 * Converts a detail with toOccurrence2 and sends it as OpenDynamicLink, the same event the share
 * button sends.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.domain.OccurrenceDetail2
import app.domain.toOccurrence2

class OccurrenceDetailEventMapper(
    val onEvent: (CyleRelFragment.Action) -> Unit
) : (OccurrenceDetail2) -> Unit {
    override fun invoke(occurrenceDetail: OccurrenceDetail2) {
        onEvent(CyleRelFragment.Action.OpenDynamicLink(occurrenceDetail.toOccurrence2()))
    }
}
