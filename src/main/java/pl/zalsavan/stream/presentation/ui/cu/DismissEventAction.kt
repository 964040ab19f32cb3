/*
 * Click action that sends NavigateBack to the fragment's event handler.
 */
package pl.zalsavan.stream.presentation.ui.cu

class DismissEventAction(
    val onEvent: (CyleRelFragment.Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(CyleRelFragment.Action.NavigateBack)
    }
}
