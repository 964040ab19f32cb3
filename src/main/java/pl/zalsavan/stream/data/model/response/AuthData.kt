/*
 * Pairs an optional AuthFieldsValidation under the JSON key fields with an optional AuthFormError
 * under form.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthData(
    @Json(name = "fields") val fields: AuthFieldsValidation?,
    @Json(name = "form") val form: AuthFormError?,
)
