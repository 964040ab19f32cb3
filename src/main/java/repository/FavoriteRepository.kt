package repository

import app.auth.result.RegisterResult
import either.Either
import kotlinx.coroutines.flow.Flow

/**
 * The ids of the favourite occurrences, kept on the device; implemented by
 * [FavouriteRepositoryImpl].
 */
interface FavoriteRepository {
    /** The ids, newest first; emits again after every change. */
    fun getAllFavoritesIdsFlow(): Flow<Either<RegisterResult, List<String>>>

    suspend fun addToFavorites(favouriteId: String): Either<RegisterResult, Unit>

    suspend fun removeFromFavorites(favouriteId: String): Either<RegisterResult, Unit>
}
