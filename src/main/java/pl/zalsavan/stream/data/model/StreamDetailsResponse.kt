/*
 * Moshi model of a stream details payload: playback flags, duration, formats, MIME type, URL and
 * identifiers.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamDetailsResponse(
    @Json(name = "adaptive")
    val adaptive: Boolean,
    @Json(name = "ads_enabled")
    val adsEnabled: Boolean?,
    @Json(name = "countryIsDefault")
    val countryIsDefault: Boolean,
    @Json(name = "distribution_model")
    val distributionModel: String?,
    @Json(name = "duration")
    val duration: Long,
    @Json(name = "formats")
    val formats: List<Format>?,
    @Json(name = "live")
    val live: Boolean,
    @Json(name = "timeShift")
    val timeShift: Boolean?,
    @Json(name = "mimeType")
    val mimeType: String,
    @Json(name = "payment_type")
    val paymentType: Int,
    @Json(name = "platform")
    val platform: String?,
    @Json(name = "status")
    val status: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "url")
    val url: String,
    @Json(name = "userIp")
    val userIp: String?,
    @Json(name = "videoId")
    val videoId: Int
)
