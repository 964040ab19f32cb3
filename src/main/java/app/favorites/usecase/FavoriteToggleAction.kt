package app.favorites.usecase

import app.favorites.data.FavoriteRepository
import app.stream.UseCase

/**
 * Flips the favorite mark for the given string and returns the repository's FavoriteState.
 */
class FavoriteToggleAction(private val repository: FavoriteRepository) :
    UseCase<String, FavoriteState>() {
    override suspend fun execute(params: String) = repository.toggleFavorite(params)
}
