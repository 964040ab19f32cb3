package analytics.events

import app.analytics.event.VideoEvent
import app.domain.OccurrenceDetail2

/**
 * This event should be sent, when a viewer wants to go to details page.
 */
class VideoDetailsEvent(
    occurrence: OccurrenceDetail2,
) : VideoEvent("video_details", occurrence)
