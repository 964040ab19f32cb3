package pl.zalsavan.stream.presentation.ui.promo

import pl.zalsavan.stream.presentation.ui.promo.PromoFragment.PromoAction
import promo.PromoViewState

/**
 * Removes the selected item from the favourites when its id is among them, else adds it.
 */
internal class FavouriteClickHandler(
    private val viewState: PromoViewState,
    private val action: (PromoAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val occurrence = viewState.currentSelectedItem ?: return
        if (viewState.favouritesListIds.contains(occurrence.id)) {
            action(PromoAction.FavoriteRemoved(occurrence.id))
        } else {
            action(PromoAction.OccurrenceSelected(occurrence))
        }
    }
}
