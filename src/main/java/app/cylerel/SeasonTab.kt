package app.cylerel

import androidx.paging.PagingData
import app.domain.Occurrence2
import kotlinx.coroutines.flow.Flow

/** One season of a seasons tab: its title and its own paged occurrences. */
class SeasonTab(
    val title: String,
    val pagingData: Flow<PagingData<Occurrence2>>,
)
