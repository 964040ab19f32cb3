/*
 * Holds lists of strings for the email, password, password_repeat, regulations, regulations_svod
 * and captcha keys.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every list is nullable, so a key missing from the JSON leaves its property null rather than an
 * empty list.
 */
@JsonClass(generateAdapter = true)
data class AuthFieldsValidation(
    @Json(name = "email") val email: List<String>?,
    @Json(name = "password") val password: List<String>?,
    @Json(name = "password_repeat") val passwordRepeat: List<String>?,
    @Json(name = "regulations") val regulations: List<String>?,
    @Json(name = "regulations_svod") val regulationsSvod: List<String>?,
    @Json(name = "captcha") val captcha: List<String>?,
)
