/*
 * Builds the ad event sent when a commercial finishes. It passes both metadata objects to
 * VideoAdEvent and reports subtitle state and watching time.
 */
package analytics.events

import app.analytics.event.VideoAdEvent
import app.analytics2.VideoAdMetadata
import pl.zalsavan.stream.data.analytics.VideoMetadata

/**
 * This event should be sent, when a commercial has finished.
 */
class VideoCommercialsFinishEvent(
    metadata: VideoMetadata?,
    adMetadata: VideoAdMetadata?,
    val subtitles: Boolean?,
    val commercialsWatchingTime: Int?
) : VideoAdEvent(
    name = "video_commercials_finish",
    metadata = metadata,
    adMetadata = adMetadata
) {
    /**
     * Map plus lets these two entries replace any same-named keys from adParams.value, and null
     * values are kept as entries.
     */
    override fun getAttributes(): Map<String, Any?> =
        adParams.value + mapOf(
            "subtitles" to subtitles,
            "commercials_watching_time" to commercialsWatchingTime
        )
}
