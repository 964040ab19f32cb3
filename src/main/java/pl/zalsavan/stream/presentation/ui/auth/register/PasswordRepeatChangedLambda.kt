/*
 * Wraps each edit of the repeated password in a PasswordRepeatChanged action and forwards it to
 * the event handler given at construction.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

class PasswordRepeatChangedLambda(
    private val onEvent: (RegisterFragment.RegisterAction) -> Unit,
) : (String) -> Unit {

    override fun invoke(passwordRepeat: String) {
        onEvent.invoke(RegisterFragment.RegisterAction.PasswordRepeatChanged(passwordRepeat))
    }
}
