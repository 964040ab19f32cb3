// Stand-in for androidx.paging:paging-compose (not served): the members the app calls, doing the
// work on paging-runtime's PagingDataPresenter.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The items of a paged flow, read from Compose; reading [get] asks for more pages near the end. */
class LazyPagingItems<T : Any> internal constructor(
    private val flow: Flow<PagingData<T>>,
) {
    private val mainContext: CoroutineContext = AndroidUiDispatcher.Main

    private val presenter =
        object : PagingDataPresenter<T>(mainContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
                updateSnapshot()
            }
        }

    /** The loaded items and the placeholders around them, as last presented. */
    var itemSnapshotList by mutableStateOf(presenter.snapshot())
        private set

    val itemCount: Int get() = itemSnapshotList.size

    /** Load states, starting as loading until the first page answers. */
    var loadState by mutableStateOf(
        presenter.loadStateFlow.value ?: CombinedLoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false),
            source = LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)),
        ),
    )
        private set

    private fun updateSnapshot() {
        itemSnapshotList = presenter.snapshot()
    }

    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    fun peek(index: Int): T? = itemSnapshotList[index]

    fun retry() = presenter.retry()

    fun refresh() = presenter.refresh()

    internal suspend fun collectPagingData() {
        flow.collect { data ->
            withContext(mainContext) { presenter.collectFrom(data) }
        }
    }

    internal suspend fun collectLoadState() {
        presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext,
): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) {
        if (context == EmptyCoroutineContext) {
            items.collectPagingData()
        } else {
            withContext(context) { items.collectPagingData() }
        }
    }
    LaunchedEffect(items) {
        launch { items.collectLoadState() }
    }
    return items
}

/** A key for each index: the given one for a loaded item, else the index (a placeholder). */
fun <T : Any> LazyPagingItems<T>.itemKey(key: ((item: T) -> Any)? = null): (index: Int) -> Any =
    { index ->
        val item = peek(index)
        if (key == null || item == null) index else key(item)
    }

/** A content type for each index; placeholders get null. */
fun <T : Any> LazyPagingItems<T>.itemContentType(contentType: ((item: T) -> Any?)? = null): (index: Int) -> Any? =
    { index ->
        val item = peek(index)
        if (contentType == null || item == null) null else contentType(item)
    }

/** Lays out each item of [items]; a placeholder comes as null. */
fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    key: ((item: T) -> Any)? = null,
    contentType: ((item: T) -> Any?)? = null,
    itemContent: @Composable LazyItemScope.(value: T?) -> Unit,
) {
    items(
        count = items.itemCount,
        key = if (key == null) null else items.itemKey(key),
        contentType = items.itemContentType(contentType),
    ) { index ->
        itemContent(items[index])
    }
}
