/*
 * Exposes the station guide to Android Paging, keyed by day and a running item index. It hands
 * each load to a fresh StationEpgLoader on the IO dispatcher.
 */
package app.occurrences

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.stream.GetOccurrences
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationEpgPagingSource(
    val getStationEpg: GetOccurrences,
    val stationCode: String
) : PagingSource<StationEpgPagingSource.EpgPagingKey, IndexedOccurrence>() {

    data class EpgPagingKey(
        val stationCode: String,
        val date: Date,
        val itemStartUniqeIndex: Long,
        val isPrepending: Boolean
    )

    /**
     * Returning null means a refresh starts again from the loader's default key.
     */
    override fun getRefreshKey(state: PagingState<EpgPagingKey, IndexedOccurrence>): EpgPagingKey? = null

    override suspend fun load(params: LoadParams<EpgPagingKey>): LoadResult<EpgPagingKey, IndexedOccurrence> = withContext(Dispatchers.IO) {
        StationEpgLoader(this@StationEpgPagingSource, params).load()
    }

}
