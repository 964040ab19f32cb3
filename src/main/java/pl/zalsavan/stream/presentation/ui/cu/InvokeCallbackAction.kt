/*
 * Wraps a plain callback as a function object that calls it unchanged.
 */
package pl.zalsavan.stream.presentation.ui.cu

class InvokeCallbackAction(
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
