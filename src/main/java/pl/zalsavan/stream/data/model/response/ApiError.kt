/*
 * Holds an optional numeric code and an optional message, read from the JSON keys code and
 * message.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "code") val code: Int?,
    @Json(name = "message") val message: String?,
)
