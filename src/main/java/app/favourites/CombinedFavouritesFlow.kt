/*
 * Merges several flows into one flow of FavouriteViewState. combineInternal keeps the latest value
 * of each source in an array made by CombineArrayFactory. Once every source has emitted, it passes
 * that array to CombineTransform after each change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.favourites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteViewModel

/**
 * Combines the given flows into a single flow of [FavouriteViewModel.FavouriteViewState].
 */
class CombinedFavouritesFlow(private val flows: Array<Flow<*>>) :
    Flow<FavouriteViewModel.FavouriteViewState> {

  /**
   * Each collect starts a new combination, so every collector gets its own subscription to all the
   * source flows.
   */
  override suspend fun collect(p1: FlowCollector<FavouriteViewModel.FavouriteViewState>) {
    p1.combineInternal(
        flows,
        CombineArrayFactory(flows),
        CombineTransform(),
    )
  }
}
