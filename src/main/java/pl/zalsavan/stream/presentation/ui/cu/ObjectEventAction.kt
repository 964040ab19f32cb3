/*
 * Click action that sends the Retry event to the fragment's handler.
 */
package pl.zalsavan.stream.presentation.ui.cu

class ObjectEventAction(
    val onEvent: (CyleRelFragment.Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(CyleRelFragment.Action.Retry)
    }
}
