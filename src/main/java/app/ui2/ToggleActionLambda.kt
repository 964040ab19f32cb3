/*
 * Composable function object that renders a FavoriteButton, passing the stored selected flag as
 * its enabled argument.
 */
package app.ui2

import androidx.compose.runtime.Composable

private class ToggleActionLambda(
    private val onClick: () -> Unit,
    private val selected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FavoriteButton(enabled = selected, onClick = onClick)
    }
}
