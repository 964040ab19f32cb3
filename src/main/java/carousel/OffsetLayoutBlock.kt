package carousel

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.roundToInt
import timber.log.Timber

class OffsetLayoutBlock(
    private val measurables: List<Measurable>,
    private val constraints: Constraints,
    private val state: CollapseSheetEffect,
    private val offset: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {

        // measure the sticky element
        // height constraint is unbounded so the header takes its full height
        val stickyHeader = measurables[0].measure(constraints.copy(maxHeight = Int.MAX_VALUE))
        scope.run {
            // place header shifted by the current offset
            stickyHeader.placeRelative(
                x = 0,
                y = state.currentOffset().roundToInt()
            )
        }
        // get max offset based on header height and views height
        val maxOffset = -max(0, stickyHeader.height - offset).toFloat()
        // The header can collapse until only offset pixels remain visible, e.g. height 300 with
        // offset 100 gives -200; a header shorter than offset gives 0.
        Timber.d("Updating Max offset: $maxOffset")
        // Stored so OffsetStateSaver can persist it together with the current offset.
        state.maxOffset.value = maxOffset
        // set recalculated max offset as the lower animation bound
        state.offsetAnimatable.updateBounds(lowerBound = maxOffset, upperBound = 0f)

        // measure expanding content inside remaining view space
        // so we need to specify maxHeight based on sticky header
        val expandingContent = measurables[1].measure(
            constraints.copy(
                maxHeight = constraints.maxHeight - offset
            )
        )

        // get expanding content's yOffset for stickyHeader using provided state
        val yOffset = state.currentOffset().roundToInt()

        // Content follows the header, so it starts at header height plus the same negative offset,
        // e.g. 300 + (-120) = 180.
        scope.run {
            // place expanding content with offset for currently bound header height
            expandingContent.placeRelative(
                x = 0,
                y = stickyHeader.height + yOffset
            )
        }
    }
}
