/*
 * Holds composable lambdas for previewing the register screen. Two full-screen variants share a
 * fixed RegistrationForm: one has no status, and the other has every validation error message
 * filled in. A top bar and a renderer for the status part of the state are also kept here. The
 * form variant logs each action through RegisterEventLogger, while the error variant drops actions
 * through NoOpActionHandler.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import appbar.TopAppBar
import app.ui2.LoadingIndicator
import app.ui2.showScreen
import app.auth.RegistrationForm
import state.CombinedFormState as RegisterCombinedState
import theme.LocalStreamColors
import app.auth.result.RegisterValidationError

internal object RegisterPreviews {

    // ===== State Previews =====
    private val previewFormContent: @Composable () -> Unit = {
        RegisterContent(
            currentScreenState = RegisterCombinedState(
                form = RegistrationForm(
                    email = "email_value",
                    password = "password_value",
                    passwordRepeat = "password_value",
                    acceptRegulations = false,
                    acceptNewsletter = false
                ),
                state = null
            ),
            action = RegisterEventLogger
        )
    }

    /**
     * Same form as the variant above, but state holds a ValidationError with all five message
     * fields set, so RegisterContent gets each error text at once.
     */
    private val previewErrorContent: @Composable () -> Unit = {
        RegisterContent(
            currentScreenState = RegisterCombinedState(
                form = RegistrationForm(
                    email = "email_value",
                    password = "password_value",
                    passwordRepeat = "password_value",
                    acceptRegulations = false,
                    acceptNewsletter = false
                ),
                state = RegisterUiState.ValidationError(
                    domainError = RegisterValidationError(
                        generalValidationErrorMessage = "generalValidationErrorMessage_value",
                        loginErrorText = "loginErrorText_value",
                        passErrorText = "passErrorText_value",
                        passRepeatErrorText = "passRepeatErrorText_value",
                        regulationsErrorText = "regulationsErrorText_value"
                    )
                )
            ),
            action = NoOpActionHandler
        )
    }

    // ===== Top bar =====
    val previewBane: @Composable () -> Unit = @Composable {
        // Renders TopAppBar with its default arguments only.
        TopAppBar()
    }

    // ===== Content for the current UI state =====
    val previewContent: @Composable (RegisterUiState?) -> Unit = @Composable { value ->
        when {
            // Loading is an object, so equality identifies it; the indicator is drawn on the
            // theme's background colour with a rectangular shape.
            value == RegisterUiState.Loading -> LoadingIndicator(
                Modifier.background(
                    color = LocalStreamColors.current.backgroundColor(),
                    shape = RectangleShape
                )
            )

            // The is check smart-casts value to reach statusScreenUiModel; null and
            // ValidationError fall through to the empty branch and draw nothing.
            value is RegisterUiState.RegisterResult -> showScreen(value.statusScreenUiModel)
            else -> {
                // Nothing to render for other states
            }
        }
    }
}
