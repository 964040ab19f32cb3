/*
 * Shared composable lambdas and three design-time previews for the reset-password screen. Each
 * preview renders ResetPasswordScreen with a fixed ResetPassScreenState and a no-op action
 * consumer, so it needs no fragment or view model. The previews differ only in which state fields
 * are filled: a plain form, a validation message, and a result dialog with two buttons.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import appbar.TopAppBar
import app.ui2.LoadingIndicator
import pl.zalsavan.stream.R
import resetpass.ResetPassScreenState
import status.StatusDialogButton
import status.StatusDialogState
import app.theme.StreamTheme

internal object ResetPassComposables {
    /**
     * Top-bar content that renders TopAppBar with its default arguments.
     */
    val placeholderLambda: @Composable () -> Unit = {
        TopAppBar()
    }

    /**
     * Loading indicator content for an AnimatedVisibility scope, drawn over a solid rectangular
     * background in onPrimaryColor from the theme's darkMaterialTheme value.
     */
    val animatedProgressLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        val colors = StreamTheme.darkMaterialTheme.current
        LoadingIndicator(
            modifier = Modifier.background(
                color = colors.onPrimaryColor,
                shape = RectangleShape
            )
        )
    }

    /**
     * Baseline state: empty validation message, not loading, and no result dialog.
     */
    @Preview
    @Composable
    private fun ResetPasswordPreview() {
        ResetPasswordScreen(
            screenState = ResetPassScreenState(
                currentlyTypedEmail = "currentlyTypedEmail_value",
                currentLoginValidationMessage = "",
                isLoading = false,
                currentResult = null,
            ),
            action = NoOpActionHandler,
        )
    }

    /**
     * Same as the baseline, except that the validation message is non-empty, which shows the error
     * state.
     */
    @Preview
    @Composable
    private fun ResetPasswordErrorPreview() {
        ResetPasswordScreen(
            screenState = ResetPassScreenState(
                currentlyTypedEmail = "currentlyTypedEmail_value",
                currentLoginValidationMessage = "currentLoginValidationMessage_value",
                isLoading = false,
                currentResult = null,
            ),
            action = NoOpActionConsumer,
        )
    }

    /**
     * A non-null currentResult shows the status dialog; both buttons use no-op callbacks, so taps
     * in the preview have no effect.
     */
    @Preview
    @Composable
    private fun ResetPasswordStatusPreview() {
        ResetPasswordScreen(
            screenState = ResetPassScreenState(
                currentlyTypedEmail = "currentlyTypedEmail_value",
                currentLoginValidationMessage = "currentLoginValidationMessage_value",
                isLoading = false,
                currentResult = StatusDialogState(
                    title = R.string.login_label,
                    emojiRes = R.drawable.ic_profile_icon,
                    text = R.string.login_reset_pass_button_text,
                    buttons = listOf(
                        StatusDialogButton(
                            textRes = R.string.status_unknown_button_repeat,
                            onClick = EmptyCallback
                        ),
                        StatusDialogButton(
                            textRes = R.string.status_unknown_title,
                            onClick = EmptyAction
                        )
                    )
                )
            ),
            action = NoOpActionReceiver,
        )
    }
}
