/*
 * Lays out paged people rows in a lazy column. While a later page loads or fails, it adds a
 * spinner or retry row at the end. While the first load runs or fails, it draws a spinner or retry
 * outside the column.
 */
package zennotor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.domain.People2
import app.ui2.ErrorWithRetry
import app.ui2.LoadingIndicator
import pl.PeopleSection
import tabs.PeopleDisplayType

/**
 * A paged list of people (cast or creators), with the same loading and retry rows as
 * SeasonsPagingContent.
 */
@Composable
fun PagedList(
    displayType: PeopleDisplayType,
    items: LazyPagingItems<People2>,
    onRowClick: (People2) -> Unit,
    onMoreClick: (People2) -> Unit,
) {
    LazyColumn {
        // Reading items[index] also tells the pager which item is in view, so nearby pages load; a
        // null placeholder row draws nothing.
        items(items.itemCount) { index ->
            items[index]?.let { person ->
                PeopleSection(person, displayType, { onRowClick(person) }, { onMoreClick(person) })
            }
        }
        when (items.loadState.append) {
            is LoadState.NotLoading -> {
            }
            is LoadState.Loading -> {
                item { LoadingIndicator() }
            }
            is LoadState.Error -> {
                // retry() re-runs only the failed append and keeps the pages already loaded.
                item { ErrorWithRetry(onClick = { items.retry() }) }
            }
        }
        // The last row is a spacer as tall as the navigation bar, so the final person isn't hidden
        // under it.
        item { Spacer(modifier = Modifier.navigationBarsPadding()) }
    }
    // Refresh is the first load or a full reload, so its retry calls refresh() and starts again
    // from the first page.
    when (items.loadState.refresh) {
        LoadState.Loading -> {
            LoadingIndicator()
        }
        is LoadState.Error -> {
            ErrorWithRetry(onClick = { items.refresh() })
        }
        else -> {}
    }
}
