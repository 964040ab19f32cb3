/*
 * On each invoke, launches a coroutine in the given scope. The coroutine sends FavoriteUnselected
 * for the stored item through onEvent and then calls e on the sheet state.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import domain.Occurrence
import f0.e3_2
import f0.e
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenFavouriteSheet(
    private val sheetState: e3_2,
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    private val scope: CoroutineScope,
    private val item: Occurrence,
) : (Occurrence) -> Unit {
    override fun invoke(occurrence: Occurrence) {
        // invoke returns at once; the steps run later in the coroutine and use the constructor's
        // item rather than the argument.
        scope.launch {
            onEvent(FavouritesFragment.FavouritesAction.FavoriteUnselected(item))
            sheetState.e()
        }
    }
}
