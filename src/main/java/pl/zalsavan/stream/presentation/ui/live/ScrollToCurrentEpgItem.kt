package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.ItemSnapshotList
import app.occurrences.IndexedOccurrence

/** scrollToCurrentEpgItemByDate on the loaded items it is given as receiver. */
internal suspend fun ItemSnapshotList<IndexedOccurrence>.scrollToCurrentEpgItemByDate(
    scrollState: LazyListState,
    animate: Boolean,
): IndexedOccurrence? = scrollToCurrentEpgItemByDate(this, scrollState, animate)
