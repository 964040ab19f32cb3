/*
 * Callable handler that sends Action2.Refresh through onEvent each time it is invoked.
 */
package pl.zalsavan.stream.presentation.ui.cumain

internal class EmitFirstEventAction(
    private val onEvent: (CuMainFragment.Action2) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEvent(CuMainFragment.Action2.Refresh)
    }
}
