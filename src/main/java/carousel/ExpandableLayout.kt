/*
 * Composable that stacks a header above content, sending vertical drags to the state's onScroll
 * and nested scrolling through its nestedScrollConnection. Placement is handed to
 * OffsetLayoutBlock, which measures both children, shifts them by the state's current offset and
 * recalculates the state's maxOffset from header height minus offset. The layout always reports
 * the full max width and height of its constraints.
 */
package carousel

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

// Sticky layout that accepts two elements: sticky header and content
// Header is shifted by the state's current offset, and content is placed below it in the remaining space
@Composable
fun ExpandableLayout(
    modifier: Modifier = Modifier,
    state: CollapseSheetEffect,
    offset: Int = 0,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Each child is wrapped in a Box so measurables[0] is the header and measurables[1] the
    // content, which OffsetLayoutBlock reads by index; both scroll modifiers drive the same state
    // offset.
    Layout(
        content = {
            Box { header() }
            Box { content() }
        }, modifier = modifier
            .scrollable(
                state = rememberScrollableState { delta -> state.onScroll(delta) },
                orientation = Orientation.Vertical
            )
            .nestedScroll(state.nestedScrollConnection)
    ) { measurables: List<Measurable>, constraints: Constraints ->

        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            placementBlock = OffsetLayoutBlock(
                measurables = measurables,
                constraints = constraints,
                state = state,
                offset = offset
            )
        )
    }
}
