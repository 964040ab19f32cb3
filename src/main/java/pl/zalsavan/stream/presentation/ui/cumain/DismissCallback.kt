/*
 * Function object that sends Action2.Dismiss to the given handler on each call.
 */
package pl.zalsavan.stream.presentation.ui.cumain

internal class DismissCallback(
    private val onAction: (CuMainFragment.Action2) -> Unit,
) : () -> Unit {

    override fun invoke(): Unit = onAction(CuMainFragment.Action2.Dismiss)
}
