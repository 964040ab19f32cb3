package pl.zalsavan.stream.presentation.ui.cumain

/**
 * Passed as the unavailable dialog's onDismiss, so dismissing it sends Dismiss through the same
 * handler as every other action.
 */
class CuMainDismissHandler(private val onAction: (@JvmSuppressWildcards CuMainFragment.Action) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onAction(CuMainFragment.Action.Dismiss)
    }
}
