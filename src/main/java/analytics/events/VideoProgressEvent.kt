package analytics.events

import app.analytics.event.VideoEvent
import pl.zalsavan.stream.data.analytics.VideoMetadata

/**
 * This event should keep track of your movie progress.
 * The event name is "video_progress_" followed by the value passed to it.
 * @param percentageWatched an user progress, appended to the event name
 */
class VideoProgressEvent(
    metadata: VideoMetadata?,
    percentageWatched: Int,
    val subtitles: Boolean?
) : VideoEvent(
    name = "video_progress_${percentageWatched}",
    metadata = metadata,
) {
    /**
     * The name carries the progress, so 25 gives "video_progress_25"; the attributes are the base
     * keys plus subtitles.
     */
    override fun getAttributes(): Map<String, Any?> = super.getAttributes() + mapOf(
        "subtitles" to subtitles
    )
}
