/*
 * Adapts the call order used by the favourites screen to FavouritesScreenContent, which takes
 * padding, state, event handler, scope and sheet state.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

/**
 * The favourites list in the argument order the favourites screen calls it with
 * (FavouritesScreenContent).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FavouritesList(
    paddingValues: PaddingValues,
    sheetState: ModalBottomSheetState,
    onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    scope: CoroutineScope,
    state: FavouriteViewModel.FavoriteViewState,
) {
    // Only the argument order changes; nothing is added or altered on the way.
    FavouritesScreenContent(paddingValues, state, onEvent, scope, sheetState)
}
