/*
 * Holds the login screen's dependencies and the state flow that callLogin reads and updates.
 */
package login

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.analytics2.CompositeAnalytics
import app.auth2.LoginUseCase
import app.data.TokenStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel(
    internal val authRepository: LoginUseCase,
    internal val resources: Resources,
    internal val storage: TokenStorage,
    internal val analyticsDispatcher: CompositeAnalytics,
) : ViewModel() {

    internal var loginJob: Job? = null

    internal val uiState = MutableStateFlow(LoginScreenState.EMPTY)

    /**
     * This is the same flow object as uiState, not a snapshot; callLogin reads the inputs through
     * it.
     */
    internal val uiStateCopy = uiState
}
