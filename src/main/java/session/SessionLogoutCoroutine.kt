package session

import app.auth2.AccessTokenUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Starts logout on the given scope. Both result branches relaunch on that scope, not on the
 * coroutine running execute.
 */
fun SessionManager.logout(scope: CoroutineScope, onLoggedOut: () -> Unit) {
    scope.launch {
        // Suspends until the data store flow emits its first value.
        tokenStorage.execute(
            this,
            AccessTokenUseCase.Params(dataStore.createFlow().first())
        ) {
            // Neither branch calls onLoggedOut here. It is handed to clearTokens: a token the
            // server no longer accepts leaves nothing to revoke, so the session ends the same way.
            it.fold(
                {
                    scope.launch {
                        clearTokens(onLoggedOut)
                    }
                },
                {
                    scope.launch {
                        clearTokens(onLoggedOut)
                    }
                }
            )
        }
    }
}
