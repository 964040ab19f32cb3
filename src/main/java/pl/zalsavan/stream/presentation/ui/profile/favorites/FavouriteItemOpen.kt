/*
 * Sends ItemMenuOpened and then OpenCyleRel for the stored favourite through onEvent, in that
 * order.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import domain.Occurrence
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

class FavouriteItemOpen(
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    private val item: Occurrence,
) : (Occurrence) -> Unit {
    override fun invoke(occurrence: Occurrence) {
        onEvent(FavouritesFragment.FavouritesAction.ItemMenuOpened(item))

        // Parameters come from the constructor's item, not the invoke argument, and the series
        // category name is left null.
        val params = CyleRelParams.fromOccurrence(
            seriesCategoryName = null,
            occurrence = item,
        )
        onEvent(FavouritesFragment.FavouritesAction.OpenCyleRel(params))
    }
}
