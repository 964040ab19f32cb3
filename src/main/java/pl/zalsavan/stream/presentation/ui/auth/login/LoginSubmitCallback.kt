/*
 * Adapts a text field callback: each new login string is wrapped in LoginChanged and then
 * forwarded.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

internal class LoginSubmitCallback(
    private val onAction: Function1<LoginFragment.Action, Unit>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        onAction(LoginFragment.Action.LoginChanged(it))
    }
}
