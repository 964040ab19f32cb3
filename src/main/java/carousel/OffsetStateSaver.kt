package carousel

import androidx.compose.runtime.saveable.SaverScope

object OffsetStateSaver : Function2<SaverScope, CollapseSheetEffect, List<Float>> {
    /**
     * StateFromList reads this order back: index 0 is the current offset, index 1 the max offset.
     */
    override fun invoke(scope: SaverScope, state: CollapseSheetEffect): List<Float> {
        // store the current offset
        // and the max offset for current height of header
        return listOf(state.currentOffset(), state.maxOffset.value)
    }
}
