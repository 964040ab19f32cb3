/*
 * Collects a producer's hint list as Compose state. It shows the list as rows, a spinner while
 * loading, or a retry that asks the producer to try again.
 */
package zennotor

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.data.DataProducer
import app.domain.SearchHint
import app.result.Result
import app.ui2.ErrorWithRetry
import app.ui2.LoadingIndicator
import search.SearchHistoryItem

/**
 * A list of search hints from [producer]; the pinned (local) list shows a delete icon on each row.
 */
@Composable
fun SearchHintList(
    producer: DataProducer<Result<List<SearchHint>>>,
    pinned: Boolean,
    onRowClick: (String) -> Unit,
    onDeleteClick: (String) -> Unit,
) {
    // remember keeps one flow per producer, so recomposition doesn't call dataFlow() again; only a
    // new producer gives a new flow.
    val flow = remember(producer) { producer.dataFlow() }
    // Until the flow first emits, the state is Loading, so the spinner shows at once.
    when (val hints = flow.collectAsState(Result.Loading).value) {
        is Result.Success ->
            LazyColumn {
                items(hints.data) { hint ->
                    SearchHistoryItem(hint.title, pinned, onRowClick, onDeleteClick)
                }
            }
        Result.Loading -> LoadingIndicator()
        is Result.Error -> ErrorWithRetry(onClick = { producer.retry() })
    }
}
