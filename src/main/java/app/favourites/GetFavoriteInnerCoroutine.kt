/*
 * Stores each Resource it receives as the current value of the model's idsState, replacing the
 * previous value.
 */
package app.favourites

import app.domain.Occurrence
import app.result.Resource
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteViewModel

class GetFavoriteInnerCoroutine(
    val model: FavouriteViewModel,
) : suspend (Resource<List<Occurrence>>) -> Unit {
  override suspend fun invoke(p1: Resource<List<Occurrence>>) {
    model.idsState.value = p1
  }
}
