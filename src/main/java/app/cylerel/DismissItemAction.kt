/*
 * No-argument action that calls the callback with its stored item.
 */
package app.cylerel

import app.domain.OccurrenceDetail2

internal class DismissItemAction(
    private val callback: (OccurrenceDetail2) -> Unit,
    private val item: OccurrenceDetail2
) : () -> Unit {
    override fun invoke() {
        callback(item)
    }
}
