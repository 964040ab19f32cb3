/*
 * Switches to the IO dispatcher and runs AddToFavouritesInnerCoroutine for the given item, so its
 * analytics and repository calls happen on IO.
 */
package app.favourites

import app.domain.Occurrence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteViewModel

/**
 * Adds an [item] to favourites on the IO dispatcher.
 */
class AddToFavouritesCoroutine(
    val model: FavouriteViewModel,
    val item: Occurrence,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    // withContext suspends this call until the inner block finishes on IO, and rethrows any
    // exception that block throws.
    withContext(
        Dispatchers.IO,
        AddToFavouritesInnerCoroutine(model, item)
    )
  }
}
