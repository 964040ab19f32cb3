/*
 * Shows one paged list of Occurrence2 items in a LazyColumn, with a status row at the end for
 * loading more pages and a separate status view for the first load or a reload. The append state
 * decides whether a progress indicator or a retry row follows the items. The refresh state is
 * drawn after the LazyColumn as a sibling, so in the callers' Columns it appears below the list
 * rather than in place of it.
 */
package zennotor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.domain.Occurrence2
import app.ui2.ErrorWithRetry
import app.ui2.LoadingIndicator as showProgress
import pl.OccurrenceDetailContent

@Composable
fun SeasonsPagingContent(
    data: LazyPagingItems<Occurrence2>,
    onClick: (Occurrence2) -> Unit,
    onMoreClick: (Occurrence2) -> Unit
) {
    LazyColumn {
        items(data.itemCount) { index ->
            val item = data[index]
            // Placeholder indexes return null and draw nothing; reading data[index] also lets
            // paging fetch the next page when the end is near.
            item?.let { OccurrenceDetailContent(it, onClick, onMoreClick) }
        }
        when (data.loadState.append) {
            is LoadState.NotLoading -> {
            }
            is LoadState.Loading -> {
                item { showProgress() }
            }
            is LoadState.Error -> {
                // retry() repeats only the failed page load, keeping the items already loaded.
                item { ErrorWithRetry(onClick = { data.retry() }) }
            }
        }
        // A trailing spacer keeps the last row clear of the navigation bar.
        item { Spacer(modifier = Modifier.navigationBarsPadding()) }
    }
    when (data.loadState.refresh) {
        LoadState.Loading -> {
            showProgress()
        }
        is LoadState.Error -> {
            // refresh() reloads the list from its first page instead of retrying one page.
            ErrorWithRetry(onClick = { data.refresh() })
        }
        else -> {}
    }
}
