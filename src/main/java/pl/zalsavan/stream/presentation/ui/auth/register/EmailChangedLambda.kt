/*
 * Wraps each email edit in an EmailChanged action and forwards it to the event handler given at
 * construction.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

class EmailChangedLambda(
    private val onEvent: (RegisterFragment.RegisterAction) -> Unit,
) : (String) -> Unit {

    override fun invoke(email: String) {
        onEvent.invoke(RegisterFragment.RegisterAction.EmailChanged(email))
    }
}
