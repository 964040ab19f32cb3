/*
 * Pairs a required integer "status" with an optional "data" payload of type AuthData.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserApiResponse(
    @Json(name = "status")
    val status: Int,
    
    @Json(name = "data")
    val data: AuthData?
)
