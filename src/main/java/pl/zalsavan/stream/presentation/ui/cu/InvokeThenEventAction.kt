/*
 * Runs onDismiss first, then sends OpenDynamicLink with the menu's occurrence. DetailTabsContent
 * passes onBack as onDismiss for its share button.
 */
package pl.zalsavan.stream.presentation.ui.cu

class InvokeThenEventAction(
    val onDismiss: () -> Unit,
    val onEvent: (CyleRelFragment.Action) -> Unit,
    val state: DetailMenuItem.OccurrenceMenu
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onEvent(CyleRelFragment.Action.OpenDynamicLink(state.data))
    }
}
