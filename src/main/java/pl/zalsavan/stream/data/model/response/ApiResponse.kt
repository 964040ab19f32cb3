/*
 * Wraps an optional ApiError and an optional payload of type T, read from the keys error and data.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    @Json(name = "error") val error: ApiError?,
    @Json(name = "data") val data: T?,
)
