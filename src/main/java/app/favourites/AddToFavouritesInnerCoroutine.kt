/*
 * Adds one occurrence to favourites: it first dispatches an analytics event for it, then asks the
 * repository to store the item's id.
 */
package app.favourites

import analytics.events.AddToFavouritesEvent
import app.domain.Occurrence
import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteViewModel

class AddToFavouritesInnerCoroutine(
    val model: FavouriteViewModel,
    val item: Occurrence,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    model.analyticsDispatcher.dispatch(
        AddToFavouritesEvent(item)
    )
    // This runs only after dispatch returns, so if dispatch throws, the id is not stored.
    model.addFavoriteUseCase.repository.addFavourite(item.id)
  }
}
