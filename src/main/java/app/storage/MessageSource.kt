package app.storage

import entities.FavouriteEntity
import kotlinx.coroutines.flow.Flow

/**
 * The favourites table (FAVORITES), implemented by [FavoritesDao].
 */
interface MessageSource {
    /** Inserts a [FavouriteEntity], replacing a row with the same id. */
    suspend fun emit(element: Any)

    /** All favourites, newest first; emits again whenever the table changes. */
    fun observeItems(): Flow<List<FavouriteEntity>>

    /** Deletes the favourite with this id. */
    suspend fun updateItem(id: String)
}
