package pl.zalsavan.stream.presentation.ui.cu

class CyleRelParamsAction(
    val onEvent: (CyleRelFragment.Action) -> Unit,
    val state: DetailMenuItem.OccurrenceMenu,
) : () -> Unit {
    /**
     * Builds the detail params with fromOccurrence and no series name, so no series data is attached.
     */
    override fun invoke() {
        onEvent(
            CyleRelFragment.Action.OpenCyleRel(
                CyleRelParams.Companion.fromOccurrence(occurrence = state.data)
            )
        )
    }
}
