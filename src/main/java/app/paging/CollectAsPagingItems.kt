package app.paging

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow

/**
 * The paged items of [flow], collected for as long as the caller stays in composition.
 */
@Composable
fun <T : Any> collectAsPagingItems(flow: Flow<PagingData<T>>): PagingItems<T> = flow.collectAsLazyPagingItems()
