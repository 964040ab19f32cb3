/*
 * Pairs an Occurrence2 with a Long uniqueIndex kept alongside it.
 */
package app.occurrences

import app.domain.Occurrence2

data class IndexedOccurrence (
        val uniqueIndex : Long,
        val occurrence: Occurrence2
)
