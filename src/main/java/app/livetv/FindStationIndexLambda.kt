/*
 * Returns the index unchanged; reading items[index] first makes an out-of-range index fail.
 */
package app.livetv

import app.livetv.model.StationItem

internal class FindStationIndexLambda(private val items: List<StationItem>) : (Int) -> Int {
    override fun invoke(index: Int): Int {
        items[index]
        return index
    }
}
