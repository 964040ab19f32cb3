/*
 * Turns a favourite toggle into the matching action. It sends a removal by chipId when the
 * occurrence is already listed, otherwise an addition carrying the whole occurrence.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import app.domain.Occurrence2

suspend fun favouriteToggleCoroutine(
    favourite: Occurrence2,
    onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    viewState: FavouriteViewModel.FavoriteViewState
) {
    // The check uses the view state captured when the action was created, not a fresh one.
    val event = if (viewState.favouriteIds.contains(favourite.chipId)) {
        FavouritesFragment.FavouritesAction.FavouriteRemoved(favourite.chipId)
    } else {
        FavouritesFragment.FavouritesAction.FavouriteAdded(favourite)
    }
    onEvent(event)
}
