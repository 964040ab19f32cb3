package pl.zalsavan.stream.presentation.ui.cu

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.domain.Occurrence2
import app.tabs.SeasonsPagingSource
import either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tabs.UrlTabParams

/**
 * Pages the occurrences of one season, asked for by the season id in its tab params; pages start
 * at 1 and only an empty page ends paging.
 */
class UrlPagingSource(
    private val seasons: SeasonsPagingSource,
    private val tabParams: UrlTabParams,
) : PagingSource<Int, Occurrence2>() {

    override fun getRefreshKey(state: PagingState<Int, Occurrence2>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Occurrence2> {
        val page = params.key ?: 1
        // The season's params hold its id.
        val seasonId = tabParams.urlQueryParams.firstOrNull { it.key == "id" }?.value.orEmpty()
        return withContext(Dispatchers.IO) {
            when (val result = seasons.run(SeasonsPagingSource.Params(seasonId, page, 40))) {
                is Either.Left -> LoadResult.Error(RuntimeException("Unexpected error"))
                else -> {
                    val items = result.getRightOrNull().orEmpty()
                    LoadResult.Page(data = items, prevKey = null, nextKey = if (items.isEmpty()) null else page + 1)
                }
            }
        }
    }
}
