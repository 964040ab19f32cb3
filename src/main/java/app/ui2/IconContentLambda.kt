/*
 * Composable function object that draws the stored vector icon tinted with the theme's secondary
 * color.
 */
package app.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.AppTheme

private class IconContentLambda(
    private val visible: Boolean,
    private val imageVector: ImageVector,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When visible is false, no Icon is composed at all.
        if (visible) {
            Icon(
                imageVector = imageVector,
                contentDescription = "",
                tint = AppTheme.colors.secondary
            )
        }
    }
}
