/*
 * Holds a tab's request parameters as read from JSON and flattens them into a UrlTabParams list of
 * name/value pairs.
 */
package pl.zalsavan.stream.data.model.tab

import collections.toUnmodifiableList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tabs.UrlParam
import tabs.UrlTabParams

@JsonClass(generateAdapter = true)
data class TabParamsResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "types") val types: List<Int>?,
    @Json(name = "onlycatchup") val onlycatchup: Int?,
    @Json(name = "category") val category: Map<String, List<String>>?,
    @Json(name = "station_code") val stationCode: String?,
    @Json(name = "date") val date: String?,
    @Json(name = "categorytvp") val categoryTvp: String?,
    @Json(name = "include_images") val includeImages: Int?,
    @Json(name = "query") val query: String?,
    @Json(name = "scope") val scope: String?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "page") val page: Int?,
    @Json(name = "seasons") val seasonsParams: List<SeasonsParamsResponse>?,
    @Json(name = "personId") val personId: String?,
    @Json(name = "from") val from: Long?,
    @Json(name = "to") val to: Long?,
) {
    /**
     * Null fields add nothing. The rest are added in the order of the statements below, with
     * numbers turned into decimal strings, and list and map fields expand to one entry per
     * element.
     */
    fun toQueryParams(): UrlTabParams = UrlTabParams(buildList {
        id?.let { add(UrlParam("id", it)) }
        // For types [1, 2] this adds types[]=1 and types[]=2; an empty list adds nothing.
        types?.let { addAll(it.map { type -> UrlParam("types[]", type.toString()) }) }
        onlycatchup?.let { add(UrlParam("onlycatchup", it.toString())) }
        // Each key's values become repeated entries in the map's iteration order: {"genre": ["a",
        // "b"]} gives category[genre][]=a and category[genre][]=b.
        category?.let { all ->
            addAll(if (all.isEmpty()) emptyList() else all.flatMap { (key, values) ->
                values.map { UrlParam("category[$key][]", it) }
            }.toUnmodifiableList())
        }
        // The query names stationCode and categoryTvp differ from their JSON keys station_code and
        // categorytvp.
        stationCode?.let { add(UrlParam("stationCode", it)) }
        date?.let { add(UrlParam("date", it)) }
        categoryTvp?.let { add(UrlParam("categoryTvp", it)) }
        includeImages?.let { add(UrlParam("include_images", it.toString())) }
        query?.let { add(UrlParam("query", it)) }
        scope?.let { add(UrlParam("scope", it)) }
        limit?.let { add(UrlParam("limit", it.toString())) }
        page?.let { add(UrlParam("page", it.toString())) }
        personId?.let { add(UrlParam("personId", it)) }
        from?.let { add(UrlParam("from", it.toString())) }
        to?.let { add(UrlParam("to", it.toString())) }
    }.toUnmodifiableList())
}
