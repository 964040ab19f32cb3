/*
 * Moshi model of a cycle: id, type and title are required, and the logo image from image_logo is
 * optional.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cycle(
    @Json(name = "id") val id: String,
    @Json(name = "image_logo") val logoImage: Image?,
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String,
)
