/*
 * Video event that adds advertisement details to the video attributes and keeps a set of the
 * attribute keys it knows. On first read, adParams starts from VideoEvent's attribute map and
 * appends ten ad entries, one per ad metadata field. The private key set is VideoEvent's shared
 * keys plus the ad keys.
 */
package app.analytics.event

import androidx.collection.arraySetOf
import app.analytics2.VideoAdMetadata
import pl.zalsavan.stream.data.analytics.VideoMetadata

abstract class VideoAdEvent(
    name: String,
    metadata: VideoMetadata?,
    adMetadata: VideoAdMetadata?
) : VideoEvent(name, metadata) {

    val adParams = lazy {
        // Without ad metadata the result is just the video attributes.
        adMetadata ?: return@lazy super.getAttributes()
        // None of these keys occur in the video map, so the merge only adds entries.
        super.getAttributes() + mapOf(
            "ad_type" to adMetadata.adType,
            "video_ad_config_id" to adMetadata.videoAdConfigId,
            "video_ad_config_name" to adMetadata.videoAdConfigName,
            "video_ad_config_ad_number" to adMetadata.videoAdConfigAdNumber,
            "ad_length" to adMetadata.adDuration,
            "ad_name" to adMetadata.adName,
            "ad_id" to adMetadata.adId,
            "ad_position" to adMetadata.adPosition,
            "video_ad_config_ad_duration" to adMetadata.videoAdConfigAdDuration,
            "sounds" to adMetadata.hasSound,
        )
    }

    /**
     * Includes commercials_watching_time, which adParams does not produce.
     */
    private val mappedKeys: Lazy<Set<String>> = lazy(LazyThreadSafetyMode.NONE) {
        VideoEvent.mappedKeys.value + arraySetOf(
            "ad_id",
            "ad_name",
            "ad_position",
            "ad_length",
            "ad_type",
            "video_ad_config_id",
            "video_ad_config_name",
            "video_ad_config_ad_number",
            "video_ad_config_ad_duration",
            "sounds",
            "commercials_watching_time",
        )
    }
}
