/*
 * Models one playable stream format read from JSON, which FormatJsonAdapter converts both ways.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field except videoPackingPart is non-null, so the adapter rejects a JSON object that lacks
 * any of them.
 */
@JsonClass(generateAdapter = true)
data class Format(
    @Json(name = "adaptive")
    val adaptive: Boolean,
    @Json(name = "audioBitrate")
    val audioBitrate: Long,
    @Json(name = "downloadable")
    val downloadable: Boolean,
    @Json(name = "mimeType")
    val mimeType: String,
    @Json(name = "totalBitrate")
    val totalBitrate: Long,
    @Json(name = "url")
    val url: String,
    @Json(name = "videoBitrate")
    val videoBitrate: Long,
    @Json(name = "videoPackingPart")
    val videoPackingPart: String?
)
