/*
 * Builds a map of string parameters for one analytics event from an occurrence and passes it to
 * the injected sink in a single track call.
 */
package app.analytics

import analytics.api.AnalyticsSink
import app.domain.Occurrence2

class VideoAnalyticsTracker(
    private val audienceAnalytics: AnalyticsSink,
) {

    fun trackEvent(event: String, occurrence: Occurrence2) {
        val params = mutableMapOf<String, String>()

        val title = occurrence.title.orEmpty()
        // A null or blank title adds no key, so the sink may receive an empty map.
        if (title.isNotBlank()) {
            params["series"] = title
        }

        // Video details also report the program name as "series"
        if (event == "Detal wideo") {
            val name = occurrence.program?.title ?: occurrence.subtitle
            if (!name.isNullOrBlank()) {
                params["series"] = name
            }
        }

        audienceAnalytics.track(event, params)
    }
}
