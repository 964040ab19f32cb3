/*
 * Action consumer that ignores every action; passed in the status-dialog preview.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

object NoOpActionReceiver : (ResetPassFragment.Action) -> Unit {
    override fun invoke(action: ResetPassFragment.Action) {
        // Do nothing...
    }
}
