package pl.zalsavan.stream.presentation.ui.cu

import androidx.compose.runtime.MutableState
import carousel.CarouselState

// True once something is selected and the carousel sits at its maximum offset.
internal class SelectedIndexCondition(
    private val playerState: CarouselState,
    private val selectedIndex: MutableState<Int>
) : () -> Boolean {

    /**
     * Float equality is exact, so an offset just short of maxOffset reads false, and so does a
     * zero selectedIndex.
     */
    override fun invoke(): Boolean = selectedIndex.value > 0 && playerState.currentOffset() == playerState.maxOffset.value.toFloat()
}
