package app.favorites.usecase

import app.favorites.data.FavoriteRepository
import app.stream.UseCase

/**
 * Removes the occurrence with the given id from the favourites.
 */
class FavoriteToggleAction(private val repository: FavoriteRepository) :
    UseCase<Unit, String>() {
    override suspend fun run(params: String) = repository.removeFromFavorites(params)
}
