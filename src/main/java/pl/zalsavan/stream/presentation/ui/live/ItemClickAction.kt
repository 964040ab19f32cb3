/*
 * Bound click action that unwraps the occurrence from an IndexedOccurrence and passes only that to
 * the click callback.
 */
package pl.zalsavan.stream.presentation.ui.live

import app.domain.Occurrence2
import app.occurrences.IndexedOccurrence

internal class ItemClickAction(
    private val onClick: (Occurrence2) -> Unit,
    private val item: IndexedOccurrence,
) : () -> Unit {
    override fun invoke() {
        onClick(item.occurrence)
    }
}
