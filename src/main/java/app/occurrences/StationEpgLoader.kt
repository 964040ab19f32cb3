/*
 * Loads one day of a station's programme guide per page for Android Paging. It reads the key, or
 * builds a first one for today at index 0, fetches that day's occurrences and numbers them with
 * running unique indexes. The page it returns carries keys that step one calendar day forward and
 * back.
 */
package app.occurrences

import androidx.paging.PagingSource
import either.Either
import java.util.Calendar
import java.util.Date

internal class StationEpgLoader(
    private val source: StationEpgPagingSource,
    private val params: PagingSource.LoadParams<StationEpgPagingSource.EpgPagingKey>
) {
    suspend fun load(): PagingSource.LoadResult<StationEpgPagingSource.EpgPagingKey, IndexedOccurrence> {
        val currentKey = params.key
            ?: StationEpgPagingSource.EpgPagingKey(
                source.stationCode,
                Date(),
                0,
                false
            )
        val epg = source.getStationEpg.repository.getStationEpg(source.stationCode, currentKey.date)
        // Any Left result becomes a LoadResult.Error with a fixed message, and the Left value
        // itself is not passed on.
        if (epg is Either.Left) {
            return PagingSource.LoadResult.Error(RuntimeException("Unexpected error"))
        }
        val occurrences = epg.getRightOrNull().orEmpty()
        val items = occurrences.mapIndexed { index, occurrence ->
            // A prepended page ends at the key's index, so its first item starts that far back.
            val startUniqueIndex =
                if (currentKey.isPrepending) {
                    currentKey.itemStartUniqeIndex - occurrences.size + 1
                } else {
                    currentKey.itemStartUniqeIndex
                }
            // For example, a prepending key with index 10 and five occurrences gives start 6, so
            // the items get 6..10. An appending key with index 0 and three occurrences gives 0..2.
            IndexedOccurrence(startUniqueIndex + index, occurrence)
        }
        // An empty day yields null for both keys, which ends paging in both directions. Otherwise
        // the next key starts one past the last index, so 3 after items 0..2.
        val nextKey =
            if (items.isNotEmpty()) {
                StationEpgPagingSource.EpgPagingKey(
                    stationCode = source.stationCode,
                    date = Calendar.getInstance()
                        .apply {
                            time = currentKey.date
                            this.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        .time,
                    itemStartUniqeIndex = items.last().uniqueIndex + 1,
                    isPrepending = false
                )
            } else {
                null
            }
        // The previous key starts one before the first index, so -1 after items 0..2, and prepends
        // from there.
        val prevKey =
            if (items.isNotEmpty()) {
                StationEpgPagingSource.EpgPagingKey(
                    stationCode = source.stationCode,
                    date = Calendar.getInstance()
                        .apply {
                            time = currentKey.date
                            this.add(Calendar.DAY_OF_MONTH, -1)
                        }
                        .time,
                    itemStartUniqeIndex = items.first().uniqueIndex - 1,
                    isPrepending = true
                )
            } else {
                null
            }
        return PagingSource.LoadResult.Page(items, prevKey, nextKey)
    }
}
