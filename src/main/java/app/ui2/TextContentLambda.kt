/*
 * Composable function object that renders its stored text in the theme's subtitle1 typography,
 * with no color override.
 */
package app.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class TextContentLambda(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = text,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}
