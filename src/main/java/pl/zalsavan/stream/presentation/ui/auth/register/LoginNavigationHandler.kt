/*
 * Adapts a click callback that takes an Int offset into a NavigateToLogin action, ignoring the
 * offset.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment.RegisterAction

/** Login link click handler */
internal class LoginNavigationHandler(
    private val onAction: (RegisterAction) -> Unit
) : (Int) -> Unit {
    /**
     * The offset is unused, so a click at any position sends the same action.
     */
    override fun invoke(offset: Int) {
        onAction(RegisterFragment.RegisterAction.NavigateToLogin)
    }
}
