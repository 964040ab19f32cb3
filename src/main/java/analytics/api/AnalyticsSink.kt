/*
 * Declares the two ways callers report a named event, each with optional string attributes and an
 * importance flag.
 */
package analytics.api

interface AnalyticsSink {
    fun track(
        eventName: String,
        attributes: Map<String, String>? = null,
        important: Boolean = false
    )

    fun trackWithCategory(
        eventCategory: String,
        eventName: String,
        attributes: Map<String, String>?,
        important: Boolean
    )
}
