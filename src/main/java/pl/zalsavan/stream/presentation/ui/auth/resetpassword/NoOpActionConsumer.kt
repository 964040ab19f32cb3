/*
 * Action consumer that ignores every action; passed in the validation-error preview.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

object NoOpActionConsumer : (ResetPassFragment.Action) -> Unit {
    override fun invoke(action: ResetPassFragment.Action) {
        // Do nothing...
    }
}
