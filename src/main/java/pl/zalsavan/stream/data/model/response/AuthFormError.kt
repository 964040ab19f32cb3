/*
 * Holds an optional list of strings read from the JSON key "error".
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthFormError(
    @Json(name = "error")
    val error: List<String>?
)
