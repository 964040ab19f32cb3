package analytics.events

import app.analytics.event.VideoEvent
import pl.zalsavan.stream.data.analytics.VideoMetadata

/**
 * This event should be sent, when an user chooses to turn on, or off the subtitles.
 * @param subtitles a value describing the state of the subtitles
 */
class VideoSubtitlesEvent(
    metadata: VideoMetadata?,
    val subtitles: Boolean?
) : VideoEvent(
    name = "video_subtitles",
    metadata = metadata,
) {
    /**
     * Both branches give the base keys plus subtitles; copying keeps the map returned by super
     * unmodified.
     */
    override fun getAttributes(): Map<String, Any?> = super.getAttributes().let { attrs ->
        if (attrs.isEmpty()) mapOf("subtitles" to subtitles)
        else attrs.toMutableMap().apply {
            put("subtitles", subtitles)
        }
    }
}
