/*
 * A no-argument action that calls the callback with the bound occurrence and its section's title,
 * read when invoked.
 */
package cards

import app.domain.Occurrence2
import app.domain.DomainBlock.OccurrencesBlock2

class ItemCallbackAction(
    private val callback: (Occurrence2, String) -> Unit,
    private val item: Occurrence2,
    private val section: OccurrencesBlock2,
) : () -> Unit {
    override fun invoke() {
        callback(item, section.title)
    }
}
