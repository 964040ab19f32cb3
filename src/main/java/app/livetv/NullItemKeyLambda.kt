/*
 * A key lambda that returns null for every valid index; indexing items first rejects out-of-range
 * indices.
 */
package app.livetv

import app.livetv.model.StationItem

internal class NullItemKeyLambda(private val items: List<StationItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
