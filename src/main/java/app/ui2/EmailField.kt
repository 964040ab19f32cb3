/*
 * Draws a single-line outlined email input. A check icon appears at the end of the field once the
 * text matches Android's email address pattern, and an error message fades in below it. The field
 * keeps no text of its own: each keystroke goes to onValueChange, and the caller must pass the new
 * text back as inputValue. Whether an error shows depends only on the caller's showError flag,
 * never on the pattern check, so valid-looking input can still be shown as an error.
 */
package app.ui2

import android.util.Patterns
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import app.theme.StreamTheme

@Composable
fun EmailTextField(
    modifier: Modifier,
    labelText: String,
    showError: Boolean,
    errorText: String,
    validationPassedIcon: Painter,
    inputValue: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit
) {
    Column(modifier = modifier) {
        // The selection handle uses the theme's primary colour, and the highlight behind selected
        // text uses the same colour at 40% alpha. Both reach the field through
        // LocalTextSelectionColors, which the field reads for its handles and highlight.
        val textSelectionColors = TextSelectionColors(
            handleColor = StreamTheme.colors.primary,
            backgroundColor = StreamTheme.colors.primary.copy(alpha = 0.4f)
        )
        val isValid = remember(inputValue) {
            inputValue.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(inputValue).matches()
        }
        CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
            OutlinedTextField(
                value = inputValue,
                onValueChange = { onValueChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.body1,
                label = { Text(text = labelText) },
                trailingIcon = {
                    if (isValid) {
                        // The icon is decorative, so it has no content description.
                        Icon(painter = validationPassedIcon, contentDescription = null)
                    }
                },
                isError = showError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedBorderColor = StreamTheme.colors.primary,
                    unfocusedBorderColor = StreamTheme.colors.primary,
                    errorBorderColor = StreamTheme.colors.error,
                    cursorColor = StreamTheme.colors.primary,
                    errorCursorColor = StreamTheme.colors.primary,
                    textColor = StreamTheme.colors.primary
                )
            )
        }
        // This same flag also turns the field's border red through isError, so the message and the
        // border always appear together.
        AnimatedVisibility(visible = showError, enter = fadeIn(), exit = fadeOut()) {
            Text(
                text = errorText,
                modifier = Modifier.fillMaxWidth(),
                color = StreamTheme.colors.error,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.overline
            )
        }
    }
}
