/*
 * Removes every occurrence with the given id from model.favoritesState when the state holds a
 * Success, updating it through a compare-and-set retry loop.
 */
package app.favourites

import app.domain.Occurrence
import app.result.Result as Resource
import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteViewModel

/**
 * Removes the item with the given [id] from the favourites held in
 * [FavouriteViewModel.favoritesState].
 */
class RemoveFromFavouritesCoroutine(
    val model: FavouriteViewModel,
    val id: String,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    val value = model.favoritesState.value
    if (value is Resource.Success) {
      // A first pass on a copy checks whether anything matches. If nothing matches, or the state
      // is not a Success, the state is left untouched.
      val newValueList = ArrayList<Occurrence>().apply { addAll(value.data) }
      val isRemoved = newValueList.removeAll(SameIdPredicate(id))
      if (isRemoved) {
        // Each retry rereads the state and rebuilds the filtered list from it. It writes only if
        // the state is unchanged since that read, and stops once the state is no longer a Success
        // or the id is already gone.
        while (true) {
          val prev = model.favoritesState.value
          if (prev !is Resource.Success) break
          val prevList = ArrayList<Occurrence>().apply { addAll(prev.data) }
          if (!prevList.removeAll(SameIdPredicate(id))) break
          val next = Resource.Success(prevList)
          if (model.favoritesState.compareAndSet(prev, next)) break
        }
      }
    }
  }
}
