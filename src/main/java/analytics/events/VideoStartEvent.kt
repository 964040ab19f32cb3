package analytics.events

import app.analytics.event.VideoEvent
import pl.zalsavan.stream.data.analytics.VideoMetadata

/**
 * This event should be sent, when a viewer starts watching your movie.
 */
class VideoStartEvent(
    metadata: VideoMetadata?,
    val subtitles: Boolean?
) : VideoEvent(
    name = "video_start",
    metadata = metadata,
) {
    /**
     * The subtitles key is always present, null included, and replaces any same-named base entry.
     */
    override fun getAttributes(): Map<String, Any?> = super.getAttributes() + mapOf(
        "subtitles" to subtitles,
    )
}
