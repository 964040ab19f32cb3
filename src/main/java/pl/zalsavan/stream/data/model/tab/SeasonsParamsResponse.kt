/*
 * Holds one season entry: a required numeric id and an optional title read from "title".
 */
package pl.zalsavan.stream.data.model.tab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonsParamsResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val seasonTitle: String?,
)
