/*
 * Describes one tab: its title and view, a TabListType display, a TabSectionType endpoint type,
 * and the TabParamsResponse holding its request parameters. All five properties are non-null.
 */
package pl.zalsavan.stream.data.model.tab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tab.TabListType
import tab.TabSectionType

@JsonClass(generateAdapter = true)
data class TabResponse(
    @Json(name = "title") val title: String,
    @Json(name = "view") val view: String,
    @Json(name = "display") val display: TabListType,
    @Json(name = "endpoint_type") val endpointType: TabSectionType,
    @Json(name = "params") val params: TabParamsResponse
)
