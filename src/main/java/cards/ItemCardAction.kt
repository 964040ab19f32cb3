/*
 * The same binding as ItemCallbackAction, used for card clicks: invoking it passes the stored
 * occurrence and the section title.
 */
package cards

import app.domain.Occurrence2
import app.domain.DomainBlock.OccurrencesBlock2

class ItemCardAction(
    private val callback: (Occurrence2, String) -> Unit,
    private val item: Occurrence2,
    private val section: OccurrencesBlock2,
) : () -> Unit {
    override fun invoke() {
        callback(item, section.title)
    }
}
