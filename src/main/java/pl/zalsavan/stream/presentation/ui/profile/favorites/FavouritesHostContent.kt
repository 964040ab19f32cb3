/*
 * Shows the back icon that dismisses the favourites screen.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import appbar.NavIconBack

/**
 * Back navigation icon of the favourites screen
 */
@Composable
fun FavouritesHostContent(
    onEvent: (FavouritesFragment.FavouritesAction) -> Unit
) {
    // Keyed on onEvent, the same action instance survives recompositions until the callback
    // changes.
    NavIconBack(remember(onEvent) { EmptyStateAction(onEvent) })
}
