/*
 * Adapts a text field callback: each new password is wrapped in PasswordChanged and then
 * forwarded.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

internal class PasswordSubmitCallback(
    private val onAction: Function1<LoginFragment.Action, Unit>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        onAction(LoginFragment.Action.PasswordChanged(it))
    }
}
