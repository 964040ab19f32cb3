package app.profile

import androidx.lifecycle.viewModelScope
import session.logout

/**
 * The logout the dialog confirms: the session is closed, then LogoutAction reports it and opens
 * the login screen.
 */
fun ProfileViewModel.loginAction(navigateToLogin: NavigateToLogin) {
    sessionManager.logout(viewModelScope, LogoutAction(this, navigateToLogin))
}
