/*
 * Pages Person items for a people-list tab by calling either the people query or the search query
 * on peopleRepository, chosen by queryType. Loads run on the IO dispatcher. A Left result becomes
 * a load error, and a Right list becomes a page that only links forward.
 */
package app.occurrences

import app.domain.Person
import app.tabs.PeopleTabPagingSource
import either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paging.PagingSource
import paging.PagingState
import tabs.TabItem
import tabs.SearchCategory

class PeopleListPagingSource(
        private val getData: PeopleTabPagingSource,
        private val tab: TabItem.PeopleListTab): PagingSource<Int, Person>() {
    override fun getRefreshKey(state: PagingState<Int, Person>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Person> {
        // Pages start at 1, and each request asks for 40 people from the page's first index.
        val next = params.key ?: 1
        return  withContext(Dispatchers.IO){
            val result = when(tab.queryType){
                SearchCategory.People ->  {
                    // Key 3 gives offset (3 - 1) * 40 = 80, so this request covers people 80
                    // through 119.
                    getData.peopleRepository.getPeopleTabContent(tab.tabParams,(next - 1) * 40,40)
                }
                SearchCategory.Search -> {
                    getData.peopleRepository.getPeopleBySearchTabContent(tab.tabParams,(next - 1) * 40,40)
                }
            }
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
