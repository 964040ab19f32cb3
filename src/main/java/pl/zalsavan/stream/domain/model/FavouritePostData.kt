/*
 * Holds the post ids that Moshi reads from the "ids" key.
 */
package pl.zalsavan.stream.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavouritePostData(
    @Json(name = "ids")
    val ids: List<String>
)
