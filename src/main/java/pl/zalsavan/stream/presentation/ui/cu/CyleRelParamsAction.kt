package pl.zalsavan.stream.presentation.ui.cu

class CyleRelParamsAction(
    val onEvent: (CyleRelFragment.Action2) -> Unit,
    val state: DetailMenuItem.OccurrenceMenu,
) : () -> Unit {
    /**
     * Builds the detail params with fromOccurrenceNoSeries, so no series data is attached.
     */
    override fun invoke() {
        onEvent(
            CyleRelFragment.Action2.OpenCyleRel(
                CyleRelParams.Companion.fromOccurrenceNoSeries(state.data)
            )
        )
    }
}
