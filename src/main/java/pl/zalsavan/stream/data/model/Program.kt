/*
 * Moshi-mapped program record keyed by the names in its Json annotations. Only type is non-null,
 * so ProgramJsonAdapter requires it, while every other property may be null.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Program(
    @Json(name = "id")
    val id: String?,

    @Json(name = "type")
    val type: String,

    @Json(name = "title")
    val title: String?,

    @Json(name = "year")
    val year: Int?,

    @Json(name = "lang")
    val lang: String?,

    @Json(name = "image")
    val image: Image?,

    @Json(name = "program_type")
    val programType: ProgramType?,

    @Json(name = "cycle")
    val cycle: Cycle?,

    @Json(name = "cms_id")
    val cmsId: Long?,
)
