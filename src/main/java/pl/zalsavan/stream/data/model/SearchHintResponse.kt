/*
 * Moshi model of a search hint, pairing a required query string with a required type string.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHintResponse(
    @Json(name = "query")
    val query: String,
    @Json(name = "type")
    val type: String
)
