/*
 * Holds a response with two optional lists: Occurrence items under "occurrenceitem" and People
 * items under "personitem". Either list may be null.
 */
package pl.zalsavan.stream.data.model.tab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pl.zalsavan.stream.data.model.Occurrence
import pl.zalsavan.stream.data.model.People

@JsonClass(generateAdapter = true)
data class MixedListResponse(
    @Json(name = "occurrenceitem") val occurrenceItems: List<Occurrence>?,
    @Json(name = "personitem") val personItems: List<People>?
)
