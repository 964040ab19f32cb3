package app.storage

import entities.SearchEntity
import kotlinx.coroutines.flow.Flow

/**
 * The saved searches table (SEARCH), implemented by [SearchDao].
 */
interface ConversationSource {
    /** The newest [limit] searches, newest first; emits again whenever the table changes. */
    fun observeMessages(limit: Int): Flow<List<SearchEntity>>

    /** Inserts a [SearchEntity], replacing a row with the same text. */
    suspend fun emit(element: Any)

    /** Deletes the search with this text. */
    suspend fun deleteItem(searchValue: String)
}
