/*
 * Parses TabResponse JSON with a plain Moshi adapter and checks what toTabContent makes of each
 * pair of display and endpoint_type. tab builds the JSON with a fixed title T and view list. Its
 * params default to a query of rzek, which query repeats as the expected UrlTabParams.
 */
package tab

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.zalsavan.stream.data.model.tab.TabResponse
import tabs.PeopleDisplayType
import tabs.SearchCategory
import tabs.SearchScope
import tabs.TabItem
import tabs.UrlParam
import tabs.UrlTabParams

/** Which tab a search's TabResponse becomes, by its display and endpoint. */
class TabMapperTest {
    private val adapter = Moshi.Builder().build().adapter(TabResponse::class.java)

    private fun tab(display: String, endpoint: String, params: String = """{"query":"rzek"}""") =
        adapter.fromJson("""{"title":"T","view":"list","display":"$display","endpoint_type":"$endpoint","params":$params}""")!!.toTabContent()

    private val query = UrlTabParams(listOf(UrlParam("query", "rzek")))

    @Test
    fun videoAndPeopleListsBecomePagedTabsOfTheirSearchKind() {
        // LIST_VIDEO gives an OccurrenceListTab whose scope follows the endpoint: SEARCH gives
        // Search, SEARCH_PEOPLE_VIDEOS gives SearchByPeople, and OCCURRENCES gives ProgramTv. Each
        // JSON param becomes a UrlParam.
        assertEquals(TabItem.OccurrenceListTab("T", SearchScope.Search, query), tab("LIST_VIDEO", "SEARCH"))
        assertEquals(TabItem.OccurrenceListTab("T", SearchScope.SearchByPeople, UrlTabParams(listOf(UrlParam("personId", "pe2")))),
            tab("LIST_VIDEO", "SEARCH_PEOPLE_VIDEOS", """{"personId":"pe2"}"""))
        assertEquals(TabItem.OccurrenceListTab("T", SearchScope.ProgramTv, query), tab("LIST_VIDEO", "OCCURRENCES"))
        assertEquals(TabItem.PeopleListTab("T", PeopleDisplayType.LIST_CAST, SearchCategory.Search, query), tab("LIST_CAST", "SEARCH"))
        assertEquals(TabItem.PeopleListTab("T", PeopleDisplayType.LIST_CREATOR, SearchCategory.People, query), tab("LIST_CREATOR", "PEOPLES"))
    }

    @Test
    fun listsOnAnEndpointOfAnotherKindAndTextListsGiveNoTab() {
        // A video list on a people endpoint, a cast list on an occurrences endpoint, a
        // SEARCH_MOST_POPULAR endpoint and a LIST_TEXT display all give null, meaning no tab.
        assertNull(tab("LIST_VIDEO", "PEOPLES"))
        assertNull(tab("LIST_CAST", "OCCURRENCES"))
        assertNull(tab("LIST_VIDEO", "SEARCH_MOST_POPULAR"))
        assertNull(tab("LIST_TEXT", "SEARCH"))
    }
}
