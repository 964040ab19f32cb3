/*
 * Models one image read from JSON, converted by ImageJsonAdapter; only type is required, and
 * title, origin, url, width, height and description may each be absent or null.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "type")
    val type: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "origin")
    val origin: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "width")
    val width: Int?,
    @Json(name = "height")
    val height: Int?,
    @Json(name = "description")
    val description: String?
)
