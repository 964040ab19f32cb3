/*
 * Action consumer that ignores every action; passed in the plain-form preview.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

object NoOpActionHandler : (ResetPassFragment.Action) -> Unit {
    override fun invoke(action: ResetPassFragment.Action) {
        // Do nothing...
    }
}
