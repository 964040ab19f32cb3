package pl.zalsavan.stream.presentation.ui.cumain

import kotlin.jvm.internal.Lambda
import y.u0_2

// True when the first item is visible and scrolled by less than a quarter of the threshold.
class IsScrolledNearTop(
    val listState: u0_2,
    val threshold: Float,
) : Lambda<Boolean>(0),
    Function0<Boolean> {
    /**
     * With a threshold of 200f the cutoff is 50f, and because the comparison is strict a value of
     * exactly 50f does not count as near the top.
     */
    override fun invoke(): Boolean =
        listState.i().b().isNotEmpty() &&
            listState.g() == 0 &&
            listState.h() < threshold / 4
}
