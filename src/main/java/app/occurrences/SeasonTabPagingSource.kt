/*
 * Pages the occurrences of one season by passing the stored URL parameters, the page number and
 * seasonNumber to the seasons repository on the IO dispatcher. A Left result becomes a load error.
 * A Right list becomes a page that only links forward, and an empty list ends paging.
 */
package app.occurrences

import app.domain.Occurrence2
import app.tabs.SeasonsPagingSource
import either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paging.PagingSource
import paging.PagingState
import tabs.UrlTabParams

class SeasonTabPagingSource(
        private val getSeasonOccurrencesTabContent: SeasonsPagingSource,
        private val seasonParams: UrlTabParams,
        private val seasonNumber: Int): PagingSource<Int,Occurrence2>() {
    override fun getRefreshKey(state: PagingState<Int, Occurrence2>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Occurrence2> {
        val page = params.key ?: 1
      return withContext(Dispatchers.IO){
         // No page size is sent here, unlike the tab sources, which ask for 40 items.
         val result = getSeasonOccurrencesTabContent.seasonsRepository.getSeasonOccurrences(seasonParams,page,seasonNumber)
          when(result){
              is Either.Left -> LoadResult.Error(RuntimeException("Unexpected error"))
              else -> {
                  val items = result.getRightOrNull().orEmpty()
                  LoadResult.Page(data = items, prevKey = null, nextKey = if (items.isEmpty()) null else page + 1)
              }
          }
        }

    }
}
