package pl.zalsavan.stream.presentation.ui.search

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.search.result.SearchTabResult

/**
 * Handles tab click events by invoking the caller-provided menu click
 * and scrolling to the tapped tab.
 */
@OptIn(ExperimentalPagerApi::class)
internal class TabClickHandler(
    private val onClick: (String) -> Unit,
    private val tab: SearchTabResult,
    private val scope: CoroutineScope,
    private val listState: PagerState,
    private val index: Int,
) : () -> Unit {
    /**
     * The callback runs first and synchronously with the tab title. The scroll is launched in
     * scope, so invoke returns at once, and cancelling scope stops the animation.
     */
    override fun invoke() {
        onClick(tab.title)
        scope.launch {
            ScrollToTabEffect(
                state = listState,
                index = index,
            )
        }
    }
}
