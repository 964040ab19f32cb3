/*
 * Pages Occurrence2 items for an occurrence-list tab by choosing one of three occurrenceRepository
 * queries from the tab's queryType and passing the tab's tabParams. Each load runs on the IO
 * dispatcher. A Left result becomes a load error, and a Right list becomes a page that only links
 * forward.
 */
package app.occurrences

import app.domain.Occurrence2
import app.tabs.OccurrenceTabPagingSource
import either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paging.PagingSource
import paging.PagingState
import tabs.TabItem
import tabs.SearchScope

 class OccurrenceListPagingSource(
        private val getData: OccurrenceTabPagingSource,
        private val tab: TabItem.OccurrenceListTab): PagingSource<Int,Occurrence2>() {
    /**
     * Returning null makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Occurrence2>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Occurrence2> {
        // The first load has no key, so it asks for page 1.
        val next = params.key ?: 1
      return  withContext(Dispatchers.IO){
            val result = when(tab.queryType){
                SearchScope.ProgramTv ->  {
                    getData.occurrenceRepository.getOccurrences(tab.tabParams,next,40)
                }
                SearchScope.Search -> {
                    getData.occurrenceRepository.getOccurrencesByProgram(tab.tabParams,next,40)
                }
                SearchScope.SearchByPeople -> {
                    getData.occurrenceRepository.getOccurrencesBySeries(tab.tabParams,next,40)
                }
            }
            // The Left value is dropped, so only a generic error reaches the pager.
            when(result){
                is Either.Left -> LoadResult.Error(RuntimeException("Unexpected error"))
                else -> {
                    val items = result.getRightOrNull().orEmpty()
                    LoadResult.Page(
                            data = items,
                            prevKey = null,
                            nextKey = if (items.isEmpty()) null else next + 1
                    )
                }
            }
        }


    }
 }
