/*
 * Backs FavoriteRepository with a MessageSource: the ids flow adapts its observed items, and the
 * write methods delegate to it and report success.
 */
package repository

import app.auth.result.RegisterResult
import app.repository.FavoriteRepository
import app.storage.MessageSource
import either.Either
import entities.FavouriteEntity

class FavouriteRepositoryImpl(private val favouriteDataSource: MessageSource) :
    BaseRepository(),
    FavoriteRepository {

    override fun getAllFavoritesIdsFlow(): FavouriteIdsFlow {
        return FavouriteIdsFlow(favouriteDataSource.observeItems())
    }

    override suspend fun addToFavorites(favouriteId: String):
            Either<RegisterResult, Unit> {
        // Stores the id with the current wall-clock millis as its second field.
        favouriteDataSource.emit(FavouriteEntity(favouriteId, System.currentTimeMillis()))
        // Left is never returned here; exceptions from the data source propagate to the caller.
        return Either.Right(Unit)
    }
    
    override suspend fun removeFromFavorites(favouriteId: String):
            Either<RegisterResult, Unit> {
        favouriteDataSource.updateItem(favouriteId)
        return Either.Right(Unit)
    }
    
}
