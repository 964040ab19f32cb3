/*
 * Provides the full-width, 48dp-high accent button in three call forms; the second and third only
 * rename their arguments and forward to the first.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ActionButtonShape
import app.theme.StreamTheme

/**
 * The screens' main button: a full-width filled button with one line of text.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
) {
    // The caller's modifier comes first in the chain, with full width and the 48dp height added
    // after it.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = ActionButtonShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = StreamTheme.colors.accent,
            contentColor = StreamTheme.colors.surfaceColor(),
        ),
    ) {
        // With the default empty text, the button shows no label.
        Text(text = text, style = MaterialTheme.typography.button)
    }
}

@Composable
fun ActionButton(label: String, action: () -> Unit) = ActionButton(onClick = action, text = label)

/**
 * The object shares the function's name, so ActionButton.showActionButton and a plain ActionButton
 * call resolve to different declarations.
 */
object ActionButton {
    @Composable
    fun showActionButton(text: String, onClick: () -> Unit) = ActionButton(onClick = onClick, text = text)
}
