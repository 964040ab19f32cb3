/*
 * Connects the fragment to the favourites screen. It starts the fragment's event collection and
 * routes every screen action to a FavouritesActionHandler built on that fragment.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
fun FavouritesContent(
    fragment: FavouritesFragment,
    viewModelState: State<FavouriteViewModel.FavoriteViewState>
) {
    // Collection restarts only when fragment.vm changes, and it is cancelled when this leaves
    // composition.
    LaunchedEffect(fragment.vm) {
        fragment.collectEvents()
    }
    FavouritesScreen(
        viewModelState.value,
        FavouritesActionHandler(
            fragment
        )::handleAction
    )
}
