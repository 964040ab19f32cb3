/*
 * Shows a message centred on the screen with one button under it that runs the given callback.
 */
package app.window

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme

/**
 * Fills all available space. Callers supply both texts and the click action, and the composable
 * holds no state of its own.
 */
@Composable
fun MessageWithButton(msgText: String, btnText: String, onButtonClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message is centred, capped at two lines and drawn in the theme's primary colour at
        // half opacity.
        Text(
            msgText,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            color = StreamTheme.colors.primary.copy(alpha = 0.5f),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.h2
        )
        // The button's background is the theme accent, and its label uses onPrimary with button
        // typography.
        Button(
            onClick = onButtonClick,
            colors = ButtonDefaults.buttonColors(backgroundColor = StreamTheme.colors.accent)
        ) {
            Text(btnText, color = StreamTheme.colors.onPrimary, style = MaterialTheme.typography.button)
        }
    }
}
