/*
 * Animates the pager to the given page index with zero page offset, suspending until the scroll
 * ends.
 */
package pl.zalsavan.stream.presentation.ui.search

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun ScrollToTabEffect(
    state: PagerState,
    index: Int,
) = state.animateScrollToPage(index, 0f)
