/*
 * Singleton function that maps an IndexedOccurrence to its uniqueIndex, returned as Any.
 */
package pl.zalsavan.stream.presentation.ui.live

import app.occurrences.IndexedOccurrence

internal object ItemToEpgMapper : (IndexedOccurrence) -> Any {
    override fun invoke(item: IndexedOccurrence) =
        item.uniqueIndex
}
