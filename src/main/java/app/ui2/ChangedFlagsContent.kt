/*
 * Forwards the click handler and enabled flag unchanged to FavoriteButton.
 */
package app.ui2

import androidx.compose.runtime.Composable

@Composable
fun ChangedFlagsContent(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    FavoriteButton(
        onClick = onClick,
        enabled = enabled,
    )
}
