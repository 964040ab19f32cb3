/*
 * Takes an Int, ignores its value, and always sends NavigateToLogin to the consumer.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

class RetryActionLambda(
    val onAction: (ResetPassFragment.Action) -> Unit
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        onAction(ResetPassFragment.Action.NavigateToLogin)
    }
}
