/*
 * Moshi-mapped record in which only id is required, while name, type, description and image may
 * each be null or absent.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class People(
    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "image")
    val image: Image?
)
