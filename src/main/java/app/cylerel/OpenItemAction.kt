/*
 * Binds one item to a callback as a parameterless invokable action.
 */
package app.cylerel

import app.domain.OccurrenceDetail2

internal class OpenItemAction(
    private val callback: (OccurrenceDetail2) -> Unit,
    private val item: OccurrenceDetail2
) : () -> Unit {
    override fun invoke() {
        callback(item)
    }
}
