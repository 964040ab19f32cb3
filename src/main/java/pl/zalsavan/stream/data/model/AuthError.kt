/*
 * Moshi model of an auth error body; every field is nullable, so any key may be absent.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import mapper.AuthErrorCode

@JsonClass(generateAdapter = true)
data class AuthError(
    @Json(name = "error") val error: AuthErrorCode?,
    @Json(name = "message") val message: String?,
    @Json(name = "hint") val hint: String?,
)
