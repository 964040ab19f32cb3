/*
 * Routes a tapped occurrence by its id. If the id is in occurrenceIds, the tap sends
 * ToggleFavorite with that id; otherwise it sends OpenOccurrence with the whole occurrence.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.domain.Occurrence2

class OccurrenceClickHandler(
    val occurrenceIds: List<String>?,
    val onEvent: (CyleRelFragment.Action) -> Unit
) : (Occurrence2) -> Unit {
    override fun invoke(occurance: Occurrence2) {
        // A null list counts as empty, so every tap then opens the occurrence.
        val isAvailable = occurance.id in (occurrenceIds ?: emptyList())
        when {
            isAvailable -> onEvent(
                CyleRelFragment.Action.ToggleFavorite(
                    occurance.id
                )
            )
            else -> onEvent(
                CyleRelFragment.Action.OpenOccurrence(
                    occurance
                )
            )
        }
    }
}
