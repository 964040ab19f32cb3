package pl.zalsavan.stream.presentation.ui.cu

class InvokeThenEventAction(
    val onDismiss: () -> Unit,
    val onEvent: (CyleRelFragment.Action2) -> Unit,
    val state: DetailMenuItem.OccurrenceMenu
) : () -> Unit {
    /**
     * onDismiss always runs before OpenDynamicLink is emitted, in this order.
     */
    override fun invoke() {
        onDismiss()
        onEvent(CyleRelFragment.Action2.OpenDynamicLink(state.data))
    }
}
