package app.profile

import analytics.events.LogoutFinishEvent

/**
 * Zgłasza zakończenie wylogowania i przechodzi do ekranu logowania
 */
class LogoutAction(
    val viewModel: ProfileViewModel,
    navigateToLogin: NavigateToLogin
) : () -> Unit {
    val onNavigateToLogin: () -> Unit = navigateToLogin

    /**
     * The event is sent and the flag cleared before navigating away from profile; the trackers
     * drop the user's access token (Ixlera signs its client out).
     */
    override operator fun invoke() {
        viewModel.analyticsDispatcher.send(LogoutFinishEvent)
        viewModel.analyticsDispatcher.setUserAccessToken(null)
        viewModel.isLoggingOut.value = false
        onNavigateToLogin()
    }
}
