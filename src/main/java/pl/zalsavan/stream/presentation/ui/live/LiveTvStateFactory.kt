package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.mutableStateOf
import androidx.paging.compose.LazyPagingItems
import app.livetv.calculateBestInitialPosition
import app.occurrences.IndexedOccurrence

internal object LiveTvStateFactory {

    /**
     * The index a station's row first scrolls to: the programme on air, else the next one, else 0.
     */
    suspend fun calculateBestInitialPosition(pagingItems: LazyPagingItems<IndexedOccurrence>): Int {
        val index = mutableStateOf(0)
        calculateBestInitialPosition(pagingItems, index)
        return index.value
    }
}
