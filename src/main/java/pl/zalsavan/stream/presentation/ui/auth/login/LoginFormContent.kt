/*
 * Renders the login screen from the current state value and sends every action through a
 * dispatcher bound to this fragment.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import login.LoginScreenState

@Composable
internal fun LoginFormContent(
    loginState: State<LoginScreenState>,
    fragment: LoginFragment
) {
    LoginScreen(loginState.value, ActionDispatcher(fragment))
}
