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
     * The event is sent and the flag cleared before navigating away from profile.
     */
    override operator fun invoke() {
        viewModel.analyticsDispatcher.send(LogoutFinishEvent)
        viewModel.isLoggingOut.value = false
        onNavigateToLogin()
    }
}
