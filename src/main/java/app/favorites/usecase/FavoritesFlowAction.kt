/*
 * Exposes the repository's flow of favourite ids, with its upstream work moved to
 * AppDispatchers.background.
 */
package app.favorites.usecase

import androidx.datastore.preferences.protobuf.n_2
import app.coroutines.AppDispatchers
import app.favorites.data.FavoriteRepository
import app.stream.UseCase
import kotlinx.coroutines.flow.flowOn

class FavoritesFlowAction(private val repository: FavoriteRepository) : n_2() {

    override fun d(params: UseCase.NoParams) =
        repository.getAllFavoritesIdsFlow().flowOn(AppDispatchers.background)
}
