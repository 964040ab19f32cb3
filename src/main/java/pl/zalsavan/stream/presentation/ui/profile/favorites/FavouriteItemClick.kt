/*
 * Turns a favourite click into two actions sent through onEvent in order: ItemMenuOpened, then
 * OpenCyleRel.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import domain.Occurrence
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

class FavouriteItemClick(
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    private val item: Occurrence,
) : (Occurrence) -> Unit {
    override fun invoke(occ: Occurrence) {
        // ItemClick is dispatched before OpenCyleRel, so the click is seen before navigation.
        onEvent(FavouritesFragment.FavouritesAction.ItemMenuOpened(item))
        // Both actions use the item captured at construction and ignore the invoke argument; no
        // series category name is given.
        val params = CyleRelParams.fromOccurrence(
            seriesCategoryName = null,
            occurrence = item,
        )
        onEvent(FavouritesFragment.FavouritesAction.OpenCyleRel(params))
    }
}
