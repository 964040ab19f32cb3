package app.favorites.usecase

import app.favorites.data.FavoriteRepository
import app.stream.UseCase

/**
 * Marks the occurrence with the given id as a favourite.
 */
class FavoriteCheckAction(val repository: FavoriteRepository) :
    UseCase<Unit, String>() {
    override suspend fun run(params: String) = repository.addToFavorites(params)
}
