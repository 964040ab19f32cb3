package tab

import pl.zalsavan.stream.data.model.tab.TabResponse
import tabs.PeopleDisplayType
import tabs.SearchCategory
import tabs.SearchScope
import tabs.SeasonTabParams
import tabs.TabItem
import tabs.TabItem.OccurrenceListTab
import tabs.TabItem.PeopleListTab
import tabs.TabItem.SeasonsTab
import tabs.UrlParam
import tabs.UrlTabParams
import timber.log.Timber

// Maps a `TabResponse` to an optional `TabItem` based on its content and type.
fun TabResponse.toTabContent(): TabItem? {
    // Extract title and params from the response
    val title = this.title
    val params = this.params
    // Determine the appropriate TabItem based on the display type of the response
    val tabItem = when (this.display) {
        // Handle List types for cast or creators
        TabListType.LIST_CAST, TabListType.LIST_CREATOR -> {
            // Determine the search category based on the endpoint type
            val searchCategory = when (this.endpointType) {
                // Only SEARCH and PEOPLES yield a category; any other endpoint drops the whole tab
                // to null below.
                TabSectionType.SEARCH -> SearchCategory.Search
                TabSectionType.PEOPLES -> SearchCategory.People
                else -> null
            }
            // Determine the people display type for the list (either cast or creator)
            val peopleListType = when (this.display) {
                TabListType.LIST_CAST -> PeopleDisplayType.LIST_CAST
                TabListType.LIST_CREATOR -> PeopleDisplayType.LIST_CREATOR
                else -> null
            } ?: PeopleDisplayType.LIST_CREATOR // Default to LIST_CREATOR if null
            if (searchCategory != null) {
                // Return a people list tab item
                PeopleListTab(title, peopleListType, searchCategory, params.toQueryParams())
            } else {
                null // Return null if no valid search category is determined
            }
        }
        // Handle list videos
        TabListType.LIST_VIDEO -> {
            // Determine if this tab is for seasons or other video types
            if (this.endpointType == TabSectionType.SEASON_VIDEOS) {
                // Map season parameters if the tab is for season videos
                val seasons = ArrayList<SeasonTabParams>()
                // A null season list still produces a SeasonsTab, just with no seasons; a null
                // season title becomes an empty string.
                params.seasonsParams?.forEach { seasonParams ->
                    seasons.add(
                        SeasonTabParams(
                            seasonName = seasonParams.seasonTitle.orEmpty(),
                            tabParams = UrlTabParams(
                                listOf(UrlParam("id", seasonParams.id.toString()))
                            )
                        )
                    )
                }
                SeasonsTab(title, seasons.toList())
            } else {
                // Determine the search scope based on the endpoint type
                val occurrenceSearchType = when (this.endpointType) {
                    // PEOPLES is valid for people lists but not here, so a video list on that
                    // endpoint maps to null.
                    TabSectionType.OCCURRENCES -> SearchScope.ProgramTv
                    TabSectionType.SEARCH_PEOPLE_VIDEOS -> SearchScope.SearchByPeople
                    TabSectionType.SEARCH -> SearchScope.Search
                    else -> null
                }
                if (occurrenceSearchType != null) {
                    // Return an occurrence list tab item
                    OccurrenceListTab(title, occurrenceSearchType, params.toQueryParams())
                } else {
                    null // Return null if no valid scope is determined
                }
            }
        }
        // Handle unknown or text types, return null
        TabListType.UNRECOGNIZED, TabListType.LIST_TEXT -> null
    }
    // Log the result of the mapping for debugging purposes
    Timber.d("TabResponse mapped to: $tabItem")
    // Null means this response produces no tab; callers must handle that case.
    return tabItem
}
