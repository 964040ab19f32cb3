package analytics.events

import app.analytics.event.VideoEvent
import pl.zalsavan.stream.data.analytics.VideoMetadata

/**
 * This event should be sent, when a video error occurs.
 */
class VideoErrorEvent(
    metadata: VideoMetadata?,
    val errorType: Int?,
    val subtitles: Boolean?
) : VideoEvent(
    name = "video_error",
    metadata = metadata,
) {
    /**
     * errorType is reported as given, null included; both keys replace same-named base entries.
     */
    override fun getAttributes(): Map<String, Any?> = super.getAttributes() + mapOf(
        "error_type" to errorType,
        "subtitles" to subtitles,
    )
}
