/*
 * Moshi model of a station. id, type and code are required strings, and the rest are optional
 * images, text and a ChannelType.
 */
package pl.zalsavan.stream.data.model

import app.epg.mapper.ChannelType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Station(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "image")
    val image: Image?,
    @Json(name = "image_square")
    val imageSquare: Image?,
    @Json(name = "image_player_placeholder")
    val playerPlaceholder: Image?,
    @Json(name = "code")
    val code: String,
    @Json(name = "background_color")
    val backgroundColor: String?,
    @Json(name = "stream_type")
    val streamType: ChannelType?
)
