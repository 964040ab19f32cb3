/*
 * Reads the favourites from the repository's data source and wraps them in FavouritesResultFlow,
 * then FavoriteOccurrencesFlow, to get Resource values. Each value is written into the model's
 * idsState through GetFavoriteInnerCoroutine.
 */
package app.favourites

import app.usecase.FavouritesResultFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteViewModel

/**
 * Retrieves favourites list, maps it to [app.result.Resource] and emits each value to
 * [FavouriteViewModel.idsState].
 */
class GetFavoriteCoroutine(
    val model: FavouriteViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    val repository = model.favoritesRepository
    val favourites = repository.dataSource.getFavourites()
    // collectLatest cancels a still-running handler when a newer value arrives. This call suspends
    // until the source flow completes or the coroutine is cancelled.
    FavoriteOccurrencesFlow(
            FavouritesResultFlow(favourites, repository),
        )
        .collectLatest(
            GetFavoriteInnerCoroutine(
                model,
            ),
        )
  }
}
