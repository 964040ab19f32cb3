/*
 * Wraps a callback as a no-argument action that sends HideLoader each time it is invoked.
 */
package pl.zalsavan.stream.presentation.ui.cu

internal class CloseAction(
    private val callback: (CyleRelFragment.Action) -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback(CyleRelFragment.Action.HideLoader)
    }
}
