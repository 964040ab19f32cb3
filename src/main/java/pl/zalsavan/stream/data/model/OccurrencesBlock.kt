package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.epg.mapper.BlockType
import app.epg.mapper.PrivateCtorBase

/**
 * Block of occurrences.
 */
@JsonClass(generateAdapter = true)
data class OccurrencesBlock(
    @Json(name = "_id")
    val id: Int,

    @Json(name = "title")
    val title: String?,

    @Json(name = "type")
    val type: BlockType,

    @Json(name = "items")
    val items: List<Occurrence>?
) : PrivateCtorBase()
