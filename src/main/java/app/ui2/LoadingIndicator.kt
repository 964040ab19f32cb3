/*
 * Shows a centered circular progress spinner in a full-size box that takes clicks without acting
 * on them. The object exposes the same indicator, with default arguments, as a member call.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.StreamTheme

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    progressColor: Color = StreamTheme.colors.primary,
) {
    Box(
        // The no-op click handler keeps touches from reaching the content underneath.
        modifier = modifier
            .clickable(onClick = EmptyClickAction)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = progressColor)
    }
}

/**
 * Lets callers write LoadingIndicator.showProgress() to get the indicator with its default
 * modifier and color.
 */
object LoadingIndicator {
    @Composable
    fun showProgress() = LoadingIndicator()
}
