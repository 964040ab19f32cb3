/*
 * Shows the episodes of a list of seasons in one of three ways: an empty state for no seasons, a
 * single paged list for one season, or a scrollable tab row over a horizontal pager for several.
 * SeasonTabRow and HorizontalSeasonsPager share one PagerState. Tapping a tab scrolls the pager to
 * that page, and swiping the pager changes currentPage, which moves the tab selection.
 */
package zennotor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.cylerel.SeasonTab
import app.domain.Occurrence2
import app.ui2.EmptyState
import app.ui2.SecondaryButton
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@Composable
fun HorizontalSeasonsPager(
    pagerState: PagerState,
    seasons: List<SeasonTab>,
    onVideoRowClick: (Occurrence2) -> Unit,
    onMoreVideoRowClick: (Occurrence2) -> Unit
) {
    HorizontalPager(
        count = seasons.size,
        state = pagerState
    ) { index ->
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each page collects its own season's paging flow, so a season's items are collected
            // only while the pager composes that page.
            val pagingData = seasons[index].pagingData.collectAsLazyPagingItems()
            SeasonsPagingContent(
                pagingData,
                onVideoRowClick,
                onMoreVideoRowClick
            )
        }
    }
}

@Composable
fun SeasonsTabs(
    seasons: List<SeasonTab>,
    onVideoRowClick: (Occurrence2) -> Unit,
    onMoreVideoRowClick: (Occurrence2) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered before the branch, so the pager keeps its position across recompositions.
        val pagerState = rememberPagerState()
        if (seasons.isEmpty()) {
            EmptyState()
        } else if (seasons.size == 1) {
            val pagingData = seasons[0].pagingData.collectAsLazyPagingItems()
            SeasonsPagingContent(
                pagingData,
                onVideoRowClick,
                onMoreVideoRowClick
            )
        } else {
            // The tab row and the pager must get the same pagerState to stay in step.
            SeasonTabRow(
                pagerState = pagerState,
                seasons = seasons
            )
            HorizontalSeasonsPager(
                pagerState,
                seasons,
                onVideoRowClick,
                onMoreVideoRowClick
            )
        }
    }
}

@Composable
fun SeasonTabRow(
    pagerState: PagerState,
    seasons: List<SeasonTab>
) {
    // scrollToPage is a suspend function, so tab clicks need a scope tied to this composition.
    val coroutineScope = rememberCoroutineScope()
    // Taking selectedTabIndex from currentPage makes a swipe update the selected tab with no extra
    // state.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,

        modifier = Modifier
            .padding(vertical = 8.dp),
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent,
        edgePadding = 16.dp,
    ) {
        // title is the whole SeasonTab, and the button label comes from its title field.
        seasons.forEachIndexed { index, title ->
            val isSelected = pagerState.currentPage == index
            SecondaryButton(
                title = title.title,
                selected = isSelected,
                onClick = {
                    coroutineScope.launch {
                        // Jumps straight to the page with no animation, for example from page 0 to
                        // page 3.
                        pagerState.scrollToPage(index)
                    }
                }
            )
        }
    }
}
