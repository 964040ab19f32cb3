/*
 * Tracks login state by reading the stored refresh token and, when that token is blank or the last
 * refresh is stale, exchanging it for new tokens through the refresh use case. isLogged keeps at
 * most one refresh job in refreshJob, and a call that arrives while that job is active waits for
 * it and then checks again. Results reach the caller through a callback. A successful refresh
 * stores both tokens and records its time in memory.
 */
package session

import app.auth2.AccessTokenUseCase
import app.auth2.RefreshTokenUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.auth.result.RegisterResult
import app.data.DataStorage
import app.data.StoredValueFlow
import app.data.TokenStorage
import java.util.concurrent.TimeUnit

class SessionManager(
    private val authRepository: RefreshTokenUseCase,
    internal val tokenStorage: AccessTokenUseCase,
    internal val dataStore: TokenStorage
) {
    private var refreshJob: Job? = null
    /**
     * Null until the first successful refresh in this instance, so the first isLogged call always
     * refreshes.
     */
    private var lastRefreshTime: Long? = null

    suspend fun clearTokens(onFinished: () -> Unit) {
        // A single space trims to empty, so isLogged later treats these tokens as missing and
        // refreshes.
        dataStore.saveValue(TokenStorage.refreshTokenKey, " ")
        dataStore.saveValue(TokenStorage.accessTokenKey, " ")
        onFinished.invoke()
    }

    fun isLogged(onFinished: (result: Boolean) -> Unit, scope: CoroutineScope) {
        // While a refresh is in flight, this call waits for it and then checks again.
        val running = refreshJob
        if (running?.isActive == true) {
            scope.launch {
                running.join()
                isLogged(onFinished, scope)
            }
            return
        }

        // When no refresh is needed, onFinished is called inside this IO coroutine.
        refreshJob = scope.launch(Dispatchers.IO) {
            val refreshToken = StoredValueFlow(
                DataStorage.holder.getDataStore(dataStore.application).data,
                TokenStorage.refreshTokenKey
            ).first()
            val timeout = (lastRefreshTime ?: 0L).let {
                val elapsed = System.currentTimeMillis() - it
                // toMinutes truncates. For example, 359000 ms gives 5, which is not greater than
                // 5, so there is no refresh. 360000 ms gives 6, which triggers a refresh.
                TimeUnit.MILLISECONDS.toMinutes(elapsed) > 5L
            }

            // Refresh when no token is stored or the last refresh is older than five minutes
            if (refreshToken.trim().isEmpty() || timeout) {
                // A blank token is still passed here, and the outcome decides the result.
                authRepository.execute(this, RefreshTokenUseCase.Params(refreshToken)) {
                    it.fold(
                        { failure ->
                            scope.launch { onFinished.invoke(failure is RegisterResult.EmptyResult) }
                        },
                        { base ->
                            scope.launch {
                                dataStore.saveValue(
                                    TokenStorage.refreshTokenKey,
                                    base.refreshToken
                                )
                                dataStore.saveValue(
                                    TokenStorage.accessTokenKey,
                                    base.accessToken
                                )
                                lastRefreshTime = System.currentTimeMillis()
                            }.invokeOnCompletion {
                                // This runs whenever the save coroutine completes, including on
                                // failure or cancellation, and always reports true.
                                onFinished.invoke(true)
                            }
                        }
                    )
                }
            } else onFinished.invoke(true)
        }
    }
}
