/*
 * Shows the live TV list inside the padding its host supplies, under pull-to-refresh. Each
 * composition reads the list's scroll position to set the sticky header's indent, opacity and
 * offset, and to switch autoplay through onEvent. Below the header, rows depend on the state of
 * items: loaded entries, ten placeholders, or one error row.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.domain.Occurrence2
import livetv.EpgItem
import pl.zalsavan.stream.presentation.ui.live.LiveTvFragment.LiveTvAction
import app.result.Result

/**
 * Keeping the inputs as properties lets an instance be passed wherever a composable taking
 * PaddingValues is expected.
 */
class LiveTvPaddedContent(
    val selectedIndex: Int,
    val isRefreshing: State<Boolean>,
    val onEvent: (LiveTvAction) -> Unit,
    val onItemClick: (Occurrence2) -> Unit,
    val items: Result<List<EpgItem>>,
    val itemActions: StationSelection
) : @Composable (PaddingValues) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Remembered so the scroll position survives recomposition. It is read below for the
        // header and also handed to LazyColumn.
        val listState = rememberLazyListState()
        val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
        val headerPadding: Dp
        val headerAlpha: Float
        val scrollOffset: Dp

        // Once the first item is scrolled away the header is indented and dimmed
        if (listState.firstVisibleItemIndex > 0) {
            onEvent(LiveTvAction.SetAutoplay(false))
            // The indent is a quarter of the screen width, so a 360 dp wide screen gives 90 dp.
            headerPadding = (screenWidth / 4).dp
            headerAlpha = 0.5f
            scrollOffset = 0.dp
        } else {
            // Converts the first row's pixel scroll offset to dp with the current density, so the
            // header can follow that row as it scrolls. Once the first row is gone, the offset
            // stays at zero.
            scrollOffset = with(LocalDensity.current) { listState.firstVisibleItemScrollOffset.toDp() }
            // The autoplay flag is sent during composition, so it is reported on every pass, not
            // only when the branch changes.
            onEvent(LiveTvAction.SetAutoplay(true))
            headerPadding = 0.dp
            headerAlpha = 1f
        }

        // The spinner follows isRefreshing. The refresh handler is remembered against onEvent, so
        // a new one is built only when that callback changes.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing.value),
            onRefresh = remember(onEvent) { ShowMoreHandler(onEvent) },
            modifier = Modifier.fillMaxSize().padding(padding),
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            },
            content = {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = 80.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = {
                        stickyHeader {
                            StickyHeaderContent(headerPadding, scrollOffset, headerAlpha)
                        }

                        when (items) {
                            is Result.Success -> {
                                // Rows are keyed by id, so each row keeps its state when the list
                                // reorders. Compose rejects duplicate keys, so the ids must be
                                // unique.
                                items(
                                    items = items.data,
                                    key = { it.id },
                                    itemContent = { item ->
                                        LiveTvItemsRenderer(item, itemActions, onEvent, selectedIndex, onItemClick)
                                    }
                                )
                            }
                            // While loading, ten placeholder rows stand in for the entries.
                            Result.Loading -> items(10) { LiveTvPlaceholderItem() }
                            is Result.Error -> item {
                                // An error shows a single row, built from selectedIndex and
                                // onEvent, under the same header.
                                ItemContentComposable(selectedIndex, onEvent)
                            }
                        }
                    }
                )
            }
        )
    }
}
