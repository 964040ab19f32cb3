/*
 * Holds token_type, expires_in, access_token and refresh_token as non-null properties, so its
 * adapter rejects JSON lacking any of them.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenResponse(
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "expires_in") val expiresIn: Long,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
)
