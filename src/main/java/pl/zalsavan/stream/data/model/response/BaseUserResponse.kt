/*
 * Holds a decoded response: an integer status and optional authentication data.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseUserResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "data") val data: AuthData?
)
