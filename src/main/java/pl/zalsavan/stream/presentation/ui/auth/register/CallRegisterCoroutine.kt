/*
 * Shows Loading, runs registration for the current form through the use case, and turns the result
 * into the next screen state. A failure sends RegisterErrorEvent and becomes either a validation
 * error state or a status dialog. For EmptyResult that dialog is a no-connection one with repeat
 * and settings buttons, and for anything else it is a generic one with a single repeat button. A
 * success sends RegisterEvent and shows a dialog whose button launches successStatusCoroutine,
 * which sends NavigateToLogin.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import androidx.lifecycle.viewModelScope
import analytics.events.RegisterErrorEvent
import analytics.events.RegisterEvent
import failure.Failure
import app.auth.result.ValidationFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import status.StatusDialogButton
import status.StatusDialogState

internal fun CoroutineScope.callRegisterCoroutine(viewModel: RegisterViewModel) {
    // Loading is written before the request starts and stays until the callback below replaces it.
    viewModel.screenState.value = RegisterUiState.Loading

    // The receiver scope is passed to execute, so the request runs under whichever scope the
    // caller used. The first fold branch handles failure and the second handles success.
    viewModel.repository.execute(this, viewModel.currentForm()) {
        it.fold(
            { failure ->
                viewModel.analyticsDispatcher.send(RegisterErrorEvent)
                // Cases are checked in order: any ValidationFailure first, then EmptyResult by
                // equality, and every other failure falls through to the generic dialog.
                viewModel.screenState.value = when (failure) {
                    is ValidationFailure -> RegisterUiState.ValidationError(failure.validationError)
                    Failure.EmptyResult -> {
                        // These lambdas only capture the view model, so the actions run when a
                        // dialog button is clicked, not while the state is built.
                        val onRepeatClick = { retryNoConnectionAction(viewModel) }
                        val onSettingsClick = { openSettingsAction(viewModel) }
                        RegisterUiState.RegisterResult(
                            StatusDialogState(
                                title = R.string.status_no_connection_title,
                                emojiRes = R.drawable.ic_sad_wifi_emot,
                                text = R.string.status_no_connection_text,
                                buttons = listOf(
                                    StatusDialogButton(
                                        textRes = R.string.status_no_connection_button_repeat,
                                        onClick = onRepeatClick,
                                    ),
                                    StatusDialogButton(
                                        textRes = R.string.status_no_connection_button_settings,
                                        onClick = onSettingsClick,
                                    ),
                                ),
                            ),
                        )
                    }
                    else -> {
                        val onRetryClick = { retryUnknownErrorAction(viewModel) }
                        RegisterUiState.RegisterResult(
                            StatusDialogState(
                                title = R.string.status_unknown_title,
                                emojiRes = R.drawable.ic_sad_emot,
                                text = R.string.status_unknown_text,
                                buttons = listOf(
                                    StatusDialogButton(
                                        textRes = R.string.status_unknown_button_repeat,
                                        onClick = onRetryClick,
                                    ),
                                ),
                            ),
                        )
                    }
                }
            },
            {
                viewModel.analyticsDispatcher.send(RegisterEvent)
                // The button launches in viewModelScope rather than the receiver scope, so sending
                // the navigation action does not depend on the request's scope.
                val nextState = RegisterUiState.RegisterResult(
                    StatusDialogState(
                        title = R.string.status_register_title,
                        emojiRes = R.drawable.ic_smile_emot,
                        text = R.string.status_register_text,
                        buttons = listOf(
                            StatusDialogButton(
                                textRes = R.string.status_register_button_text,
                                onClick = { viewModel.viewModelScope.launch { viewModel.successStatusCoroutine() } },
                            ),
                        ),
                    ),
                )
                viewModel.screenState.value = nextState
            },
        )
    }
}
