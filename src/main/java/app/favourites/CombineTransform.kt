/*
 * Turns one array of the latest values from the combined flows into a FavouriteViewState and emits
 * it.
 */
package app.favourites

import app.domain.Occurrence
import app.result.Resource
import kotlinx.coroutines.flow.FlowCollector
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteViewModel

class CombineTransform :
    suspend (FlowCollector<FavouriteViewModel.FavouriteViewState>, Array<Any?>) -> Unit {

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(
      p1: FlowCollector<FavouriteViewModel.FavouriteViewState>,
      p2: Array<Any?>
  ) {
    // Each slot's position must match the order of the flows array: slot 0 the Resource, slot 1
    // the id list, slot 2 the nullable confirmation occurrence. A value of the wrong outer type
    // fails here with ClassCastException.
    val idsState = p2[0] as Resource<List<Occurrence>>
    val ids = p2[1] as List<String>
    val confirmationState = p2[2] as Occurrence?
    val state =
        FavouriteViewModel.FavouriteViewState(
            idsState,
            ids,
            confirmationState,
        )
    p1.emit(state)
  }
}
