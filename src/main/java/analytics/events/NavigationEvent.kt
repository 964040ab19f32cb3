package analytics.events

import app.analytics.event.Event2

/**
 * This event should be sent on every navigation event.
 */
class NavigationEvent(val section: String?) : Event2(
    name = "navigation",
) {
    /**
     * Returns only section, possibly null, without merging in super.getAttributes().
     */
    override fun getAttributes(): Map<String, Any?> = mapOf(
        "section" to section
    )
}
