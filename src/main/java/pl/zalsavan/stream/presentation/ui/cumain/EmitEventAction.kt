/*
 * Callable click handler that sends Action2.Back through onEvent on every invocation.
 */
package pl.zalsavan.stream.presentation.ui.cumain

internal class EmitEventAction(
    private val onEvent: (CuMainFragment.Action2) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEvent(CuMainFragment.Action2.Back)
    }
}
