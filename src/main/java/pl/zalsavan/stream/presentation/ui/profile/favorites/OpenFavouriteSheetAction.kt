/*
 * Launches a coroutine on the given scope for each invoke. It first sends FavoriteUnselected for
 * the captured item via onEvent, then calls e on the e3_2 state.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import domain.Occurrence
import f0.e3_2
import f0.e
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenFavouriteSheetAction(
    private val sheetState: e3_2,
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    private val scope: CoroutineScope,
    private val item: Occurrence,
) : (Occurrence) -> Unit {
    override fun invoke(occurrence: Occurrence) {
        // Because e follows onEvent in one coroutine, it runs only once onEvent has returned; the
        // invoke argument is not used.
        scope.launch {
            onEvent(FavouritesFragment.FavouritesAction.FavoriteUnselected(item))
            sheetState.e()
        }
    }
}
