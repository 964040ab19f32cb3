package analytics.events

import app.analytics.event.VideoAdEvent
import app.analytics2.VideoAdMetadata
import pl.zalsavan.stream.data.analytics.VideoMetadata

/**
 * This event should be sent, when a viewer starts watching a commercial.
 */
class VideoCommercialsEvent(
    metadata: VideoMetadata?,
    adMetadata: VideoAdMetadata?,
    val subtitles: Boolean?,
) : VideoAdEvent(
    name = "video_commercials",
    metadata = metadata,
    adMetadata = adMetadata,
) {
    /**
     * Starts from adParams rather than super.getAttributes(); subtitles replaces any same-named
     * entry there.
     */
    override fun getAttributes(): Map<String, Any?> =
        adParams.value + mapOf(
            "subtitles" to subtitles,
        )
}
