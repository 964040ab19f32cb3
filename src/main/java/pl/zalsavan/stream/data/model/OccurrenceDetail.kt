/*
 * Describes one occurrence as read from and written to JSON, with each constructor parameter
 * mapped through its Json name to a snake_case key. Only id, type, date_start and date_end are
 * non-null. Every other property is nullable and stays null when its key is absent.
 * OccurrenceDetailJsonAdapter mirrors these keys one for one in both directions.
 */
package pl.zalsavan.stream.data.model

import app.epg.mapper.OccurrenceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pl.zalsavan.stream.data.model.tab.TabResponse

/**
 * With generateAdapter set, Moshi looks for a class named after this one plus JsonAdapter in the
 * same package, so renaming a property or a Json key needs the matching change in that adapter's
 * options, checks and writes.
 */
@JsonClass(generateAdapter = true)
data class OccurrenceDetail(
    @Json(name = "id") val id: String,
    @Json(name = "record_id") val recordId: String?,
    @Json(name = "type") val type: OccurrenceType,
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "date_start") val dateStart: Long,
    @Json(name = "date_end") val dateEnd: Long,
    @Json(name = "duration") val duration: Int?,
    @Json(name = "station_code") val stationCode: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "description_long") val descriptionLong: String?,
    @Json(name = "program") val program: Program?,
    @Json(name = "station") val station: Station?,
    @Json(name = "url") val url: String?,
    @Json(name = "url_canonical") val urlCanonical: String?,
    @Json(name = "categories") val categories: List<Category>?,
    @Json(name = "plrating") val plrating: Int?,
    @Json(name = "tabs") val tabs: List<TabResponse>?,
    @Json(name = "episode_number") val episodeNumber: String?,
    @Json(name = "season_number") val seasonNumber: String?,
    @Json(name = "akpa_attributes") val akpaAttributes: List<String>?,
    @Json(name = "distribution_model") val distributionModel: String?,
    @Json(name = "violence_check") val violenceCheck: Boolean?,
    @Json(name = "profanity_check") val profanityCheck: Boolean?,
    @Json(name = "sex_check") val sexCheck: Boolean?,
    @Json(name = "drugs_check") val drugsCheck: Boolean?,
    @Json(name = "id_szarp_aud") val idSzarpAud: String?,
    @Json(name = "vortal_id") val vortalId: Long?
)
