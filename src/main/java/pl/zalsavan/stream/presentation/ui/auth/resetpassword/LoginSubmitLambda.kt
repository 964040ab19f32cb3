/*
 * Wraps each typed login string in LoginChanged and forwards it to the consumer.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

class LoginSubmitLambda(
    val onAction: (ResetPassFragment.Action) -> Unit
) : (String) -> Unit {
    override fun invoke(login: String) {
        onAction(ResetPassFragment.Action.LoginChanged(login))
    }
}
