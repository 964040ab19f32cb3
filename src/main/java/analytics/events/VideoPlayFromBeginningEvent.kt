package analytics.events

import app.analytics.event.VideoEvent
import pl.zalsavan.stream.data.analytics.VideoMetadata

/**
 * This event should be sent, when a viewer plays your movie from the beginning.
 */
class VideoPlayFromBeginningEvent(
    metadata: VideoMetadata?,
    val subtitles: Boolean?
) : VideoEvent(
    name = "video_play_from_beginning",
    metadata = metadata,
) {
    /**
     * With +, the right map wins, so subtitles replaces any base entry of that name, even when
     * null.
     */
    override fun getAttributes(): Map<String, Any?> = super.getAttributes() + mapOf(
        "subtitles" to subtitles
    )
}
