/*
 * Builds one paged tab result per search tab, picking occurrence or people paging by the tab's
 * type. Each tab gets its own Pager with 40-item pages, whose flow is cached in the caller's scope
 * so collectors share loaded pages until that scope ends. Occurrence pagers wrap the local source
 * and people pagers the remote one, and the factory lambda creates a fresh paging source whenever
 * paging needs a new one.
 */
package ui.search.result

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.tabs.OccurrenceTabPagingSource
import app.tabs.PeopleTabPagingSource
import app.occurrences.OccurrenceListPagingSource
import app.occurrences.PeopleListPagingSource
import kotlinx.coroutines.CoroutineScope
import tabs.Tab as SearchTab
import tabs.TabItem

/**
 * The class convert search tabs to [SearchTabResult] to be ready for display on the mobile screen.
 */
internal class SearchHintTabsResultFactory(
    private val remoteSource: PeopleTabPagingSource,
    private val localSource: OccurrenceTabPagingSource
) {

  /**
   * Converts search tabs to [SearchTabResult].
   */
  fun createTabs(scope: CoroutineScope, searchTabs: List<SearchTab>): ArrayList<SearchTabResult> {
    // Sized to the input, since each tab adds exactly one result, kept in input order.
    val result = ArrayList<SearchTabResult>(searchTabs.size)
    searchTabs.forEach {
      // Tab types other than these two throw, so callers may pass only occurrence-list or
      // people-list tabs.
      when (it) {
        is TabItem.OccurrenceListTab -> result.add(SearchTabResult.FlowTab(
            it.title,
            Pager(PagingConfig(pageSize = 40), pagingSourceFactory = { OccurrenceListPagingSource(localSource, it) }).flow.cachedIn(scope)))

        is TabItem.PeopleListTab -> result.add(SearchTabResult.DisplayTab(
            it.title, it.displayType, Pager(PagingConfig(pageSize = 40), pagingSourceFactory = { PeopleListPagingSource(remoteSource, it) }).flow.cachedIn(scope)))

        else -> throw NoWhenBranchMatchedException()
      }
    }

    return result
  }
}
