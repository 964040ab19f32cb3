package pl.zalsavan.stream.presentation.ui.cumain

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyListState

// True when the first item is visible and scrolled by less than a quarter of the threshold.
class IsScrolledNearTop(
    val listState: LazyListState,
    val threshold: Float,
) : Lambda<Boolean>(0),
    Function0<Boolean> {
    /**
     * With a threshold of 200f the cutoff is 50f, and because the comparison is strict a value of
     * exactly 50f does not count as near the top.
     */
    override fun invoke(): Boolean =
        listState.layoutInfo.visibleItemsInfo.isNotEmpty() &&
            listState.firstVisibleItemIndex == 0 &&
            listState.firstVisibleItemScrollOffset < threshold / 4
}
