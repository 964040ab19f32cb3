/*
 * Adapts a no-argument callback so that a call sends Action2.Dismiss to onAction.
 */
package pl.zalsavan.stream.presentation.ui.cumain

class CuMainDismissHandler(private val onAction: (@JvmSuppressWildcards CuMainFragment.Action2) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onAction(CuMainFragment.Action2.Dismiss)
    }
}
