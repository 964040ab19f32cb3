package app.favorites.usecase

import app.favorites.data.FavoriteRepository
import app.stream.UseCase

/**
 * Reports whether the given string is marked favorite in the repository.
 */
class FavoriteCheckAction(private val repository: FavoriteRepository) :
    UseCase<String, Boolean>() {
    override suspend fun execute(params: String) = repository.isFavorite(params)
}
