/*
 * Receives an enabled flag through a single callback.
 */
package player.analytics

interface BooleanListener {
    fun onEnabledChanged(isEnabled: Boolean)
}
