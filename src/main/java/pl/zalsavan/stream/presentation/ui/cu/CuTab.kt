/*
 * Tab content for the CyleRel screen comes in three kinds: a fixed list of items, or paged flows
 * of occurrences or people. Each kind takes its display name from the title of the TabItem it was
 * built from.
 */
package pl.zalsavan.stream.presentation.ui.cu

import androidx.paging.PagingData
import cylerel.CuItem
import domain.Occurrence
import domain.People
import kotlinx.coroutines.flow.Flow
import tabs.TabItem

sealed class CuTab(tabItem: TabItem) {

    val name: String = tabItem.title

    class ItemsTab(tabData: TabItem.SeasonsTab, val items: List<CuItem>) : CuTab(tabData)

    class OccurrenceTab(
        tabData: TabItem.OccurrenceListTab,
        val occurrences: Flow<PagingData<Occurrence>>,
    ) : CuTab(tabData)

    /**
     * Unlike the other two kinds, this one keeps its TabItem as a public property.
     */
    class PeopleTab(val tab: TabItem.PeopleListTab, val people: Flow<PagingData<People>>) : CuTab(tab)
}
