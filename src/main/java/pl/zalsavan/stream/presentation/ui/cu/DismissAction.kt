/*
 * Wraps a callback as a no-argument action that sends NavigateBack each time it is invoked.
 */
package pl.zalsavan.stream.presentation.ui.cu

internal class DismissAction(
    private val callback: (CyleRelFragment.Action) -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback(CyleRelFragment.Action.NavigateBack)
    }
}
