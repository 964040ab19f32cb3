/*
 * Binds one indexed occurrence and its parent station, so a click reports both to a two-argument
 * callback without building a new lambda.
 */
package pl.zalsavan.stream.presentation.ui.live

import app.domain.Occurrence2
import app.domain.Station2
import app.occurrences.IndexedOccurrence

internal class InvokeEpgAction(
    private val onSelect: (Occurrence2, Station2) -> Unit,
    private val item: IndexedOccurrence,
    private val parentStation: Station2,
) : () -> Unit {
    override fun invoke() {
        onSelect(item.occurrence, parentStation)
    }
}
