/*
 * Receives an integer index; PercentileDelegate passes each newly reached watched percentage here.
 */
package player.analytics

interface IndexListener {
    fun onIndexChanged(index: Int)
}
