/*
 * Renders a single-line outlined text field with a floating label, optional password masking and
 * an error message that fades in below it. The caller owns the text: inputValue is displayed and
 * each edit is only passed out through onValueChange, so the field changes only when the caller
 * supplies a new value. Masking lives in a saveable boolean that starts equal to
 * hasVisibilityIcon. VisibilityIconContent receives that same state object and flips it, which
 * switches the visual transformation on the next recomposition.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import app.palette.currentPalette
import app.theme.StreamTheme

/**
 * Keyboard options and actions pass straight through to the field, and singleLine is fixed to true
 * whatever options are given.
 */
@Composable
fun AppTextField(
    modifier: Modifier,
    labelText: String,
    isError: Boolean,
    errorText: String,
    hasVisibilityIcon: Boolean,
    inputValue: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit,
) {
    // While true the input is masked
    val visibleState = rememberSaveable { mutableStateOf(hasVisibilityIcon) }
    // The Column stacks the field above the error line and applies the caller's modifier to the
    // pair as a whole.
    Column(modifier = modifier) {
        // The selection handle uses the dark theme surface color, and the highlight uses the same
        // color at 40% alpha.
        val selectionColors = TextSelectionColors(
            handleColor = StreamTheme.darkMaterialTheme.current.surfaceColor,
            backgroundColor = StreamTheme.darkMaterialTheme.current.surfaceColor.copy(alpha = 0.4f),
        )
        // Only the field inside this provider sees these selection colors, so other text outside
        // it is unaffected.
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
            OutlinedTextField(
                value = inputValue,
                onValueChange = { onValueChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.body1,
                label = { Text(text = labelText) },
                trailingIcon = { VisibilityIconContent(hasVisibilityIcon, visibleState) },
                isError = isError,
                visualTransformation = if (visibleState.value) {
                    // With hasVisibilityIcon true the field starts masked, and the icon toggles
                    // it. With false it starts unmasked and stays that way, because no icon is
                    // drawn to flip the state.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedBorderColor = currentPalette().surfaceColor,
                    unfocusedBorderColor = currentPalette().surfaceColor,
                    errorBorderColor = currentPalette().errorColor,
                    cursorColor = currentPalette().surfaceColor,
                    errorCursorColor = currentPalette().surfaceColor,
                    textColor = currentPalette().surfaceColor,
                ),
            )
        }
        // errorText is shown only while isError is true, fading in and out instead of appearing
        // abruptly; the field border also turns to the palette error color.
        AnimatedVisibility(
            visible = isError,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Text(
                text = errorText,
                modifier = Modifier.fillMaxWidth(),
                color = StreamTheme.darkMaterialTheme.current.errorColor,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.overline,
            )
        }
    }
}
