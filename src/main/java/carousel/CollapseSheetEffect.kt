package carousel

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scroll state of ExpandableLayout: how far the sticky header is shifted up (0 down to
 * [maxOffset], a negative number set by the layout). Scrolling up collapses the header before the
 * content scrolls; scrolling down expands it once the content is at its top.
 */
class CollapseSheetEffect(
    private val scope: CoroutineScope,
    initialOffset: Float = 0f,
    initialMaxOffset: Float = 0f,
) {
    val offsetAnimatable = Animatable(initialOffset)

    val maxOffset = mutableStateOf(initialMaxOffset)

    fun currentOffset(): Float = offsetAnimatable.value

    private var pendingTarget: Float? = null

    /** Shifts the header by [delta] within its bounds and returns the part of [delta] used. */
    fun onScroll(delta: Float): Float {
        val current = pendingTarget ?: offsetAnimatable.value
        val target = (current + delta).coerceIn(minOf(maxOffset.value, 0f), 0f)
        pendingTarget = target
        scope.launch {
            try {
                offsetAnimatable.snapTo(target)
            } finally {
                if (pendingTarget == target) pendingTarget = null
            }
        }
        return target - current
    }

    val nestedScrollConnection =
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0) Offset(0f, onScroll(available.y)) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0) Offset(0f, onScroll(available.y)) else Offset.Zero
        }
}
