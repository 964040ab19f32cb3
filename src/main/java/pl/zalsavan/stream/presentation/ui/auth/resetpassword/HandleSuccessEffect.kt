/*
 * Suspends sending NavigateToLogin on the view model's rendezvous events channel until it is
 * received.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

suspend fun HandleSuccessEffect(viewModel: ResetPassViewModel) {
    viewModel.events.send(ResetPassFragment.Action.NavigateToLogin)
}
