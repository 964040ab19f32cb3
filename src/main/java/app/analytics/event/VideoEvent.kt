/*
 * Base video event whose attributes come from one VideoMetadata, given directly or mapped by
 * VideoMetadataMapper from an Occurrence2 or an OccurrenceDetail2. getAttributes turns that
 * metadata into a fixed map of attribute keys. It stores the map in Event2's cache, so later reads
 * reuse it. The companion holds a shared set of known keys.
 */
package app.analytics.event

import androidx.collection.ArraySet
import androidx.collection.arraySetOf
import app.analytics2.VideoMetadataMapper
import app.domain.Occurrence2
import app.domain.OccurrenceDetail2
import pl.zalsavan.stream.data.analytics.VideoMetadata

abstract class VideoEvent(name: String, private val metadata: VideoMetadata?) : Event2(name) {

    /**
     * A null occurrence skips the mapper and gives an event with no metadata.
     */
    constructor(name: String, occurrence: Occurrence2?) : this(name, occurrence?.let { VideoMetadataMapper.fromOccurrence(it) })
    constructor(name: String, occurrence: OccurrenceDetail2?) : this(name, occurrence?.let { VideoMetadataMapper.fromProgram(it) })

    companion object {
        // arraySetOf drops the repeated age_category, so 17 entries give 16 keys.
        val mappedKeys: Lazy<ArraySet<String>> = lazy(LazyThreadSafetyMode.NONE) {
            arraySetOf(
                "age_category",
                "age_category",
                "channel",
                "episode",
                "if_live",
                "length",
                "main_category",
                "name",
                "premiere_year",
                "season",
                "sub_category_1",
                "sub_category_2",
                "sub_category_3",
                "sub_category_4",
                "video_id",
                "video_id_cms",
                "catchup_time"
            )
        }
    }

    override fun getAttributes(): Map<String, Any?> {
        // Attributes are cached per metadata instance; an event without metadata has none
        val metadata = metadata ?: return emptyMap()
        // The cache is per event and the metadata never changes, so this method stores at most one
        // entry; later calls return that same map.
        return cache.get(metadata) ?: mapMetadata(metadata).also { cache.put(metadata, it) }
    }


    /**
     * Values pass through unchanged and may be null; mapOf keeps the last age_category pair, so 18
     * pairs give 17 keys.
     */
    private fun mapMetadata(metadata: VideoMetadata): Map<String, Any?> {
        return mapOf(
            "video_id_cms" to metadata.cmsVideoid,
            "name" to metadata.title,
            "season" to metadata.seasonNumber,
            "episode" to metadata.episodeNumber,
            "length" to metadata.durationSec,
            "premiere_year" to metadata.year,
            "age_category" to metadata.ageRating,
            "main_category" to metadata.mainCategory,
            "if_live" to metadata.isLive,
            "channel" to metadata.channel,
            "sub_category_1" to metadata.subCategory1,
            "sub_category_2" to metadata.subCategory2,
            "sub_category_3" to metadata.subCategory3,
            "sub_category_4" to metadata.subCategory4,
            "age_category" to metadata.ageRating,
            "catchup_time" to metadata.startTimestamp,
            "distributrion_mode" to metadata.distributionModel,
            "paid" to metadata.paid,
        )
    }
}
