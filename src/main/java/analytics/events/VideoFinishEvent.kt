package analytics.events

import app.analytics.event.VideoEvent
import pl.zalsavan.stream.data.analytics.VideoMetadata

/**
 * This event should be sent, when a movie have been watched completely by an user.
 */
class VideoFinishEvent(
    metadata: VideoMetadata?,
    val watchingTime: Int?,
    val subtitles: Boolean?
) : VideoEvent(
    name = "video_finish",
    metadata = metadata,
) {

    /**
     * Null watchingTime or subtitles still add their keys with null values, replacing same-named
     * base entries.
     */
    override fun getAttributes(): Map<String, Any?> = super.getAttributes() + mapOf(
        "watching_time" to watchingTime,
        "subtitles" to subtitles,
    )

}
