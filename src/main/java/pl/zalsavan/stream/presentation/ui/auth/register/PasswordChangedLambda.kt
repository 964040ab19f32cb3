/*
 * Wraps each password edit in a PasswordChanged action and forwards it to the event handler given
 * at construction.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

class PasswordChangedLambda(
    private val onEvent: (RegisterFragment.RegisterAction) -> Unit,
) : (String) -> Unit {

    override fun invoke(password: String) {
        onEvent.invoke(RegisterFragment.RegisterAction.PasswordChanged(password))
    }
}
