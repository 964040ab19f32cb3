/*
 * Runs one login attempt: it sets the loading flag, sends the email and password from the screen
 * state to the login use case, then maps the result to an error text or to saved tokens and a
 * completed flag.
 */
package login

import androidx.lifecycle.viewModelScope
import analytics.events.LoginErrorEvent
import app.auth.result.RegisterResult
import app.auth2.LoginUseCase
import app.data.TokenStorage
import app.epg.mapper.AuthError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R

/**
 * await waits only for the async block and children of its scope; the token-saving job launched in
 * viewModelScope below is not one of them.
 */
internal suspend fun LoginViewModel.callLogin(scope: CoroutineScope) = scope.async {
    uiState.update { state ->
        state.copy(isLoading = true)
    }
    authRepository.execute(
        this,
        params = LoginUseCase.Params(
            email = uiStateCopy.value.inputLogin,
            password = uiStateCopy.value.inputPassword,
        ),
    ) { either ->
        either.fold(
            { failure ->
                analyticsDispatcher.send(LoginErrorEvent)

                // Only AuthFailure has an error code to show; every other failure gets the default
                // message.
                val errorText = when (failure) {
                    is RegisterResult.AuthFailure ->
                        when (val error = failure.error) {
                            AuthError.ACCESS_DENIED, AuthError.INVALID_CREDENTIALS -> {
                                resources.getString(error.errorMessage)
                            }

                            // An AuthFailure without an error falls back to the default text.
                            null -> resources.getString(R.string.message_default_error)
                            else -> {
                                // Any other code gives "<message> <prefix> <errorCode>", joined by
                                // single spaces.
                                resources.getString(error.errorMessage) + " " +
                                    resources.getString(R.string.auth_error_code_prefix) + " " +
                                    error.errorCode
                            }
                        }

                    else -> {
                        resources.getString(R.string.message_default_error)
                    }
                }
                // The error is always shown under the password field, and the login field's error
                // is cleared.
                uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        loginErrorText = "",
                        passwordErrorText = errorText,
                    )
                }
            },
            { response ->
                viewModelScope.launch {
                    // The two writes run one after the other inside the same job.
                    storage.saveValue(
                        key = TokenStorage.accessTokenKey, value = response.accessToken
                    )
                    storage.saveValue(
                        key = TokenStorage.refreshTokenKey, value = response.refreshToken
                    )
                }.invokeOnCompletion {
                    uiState.update { state ->
                        state.copy(loginActionCompleted = true)
                    }
                }
            },
        )
    }
}.await()
