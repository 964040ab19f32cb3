package repository

import app.auth.result.RegisterResult
import app.domain.SearchHint
import either.Either
import kotlinx.coroutines.flow.Flow

/**
 * Search hints: the queries searched on this device and the most searched ones (also known as
 * StreamRepository); implemented by [SearchHintRepositoryImpl].
 */
interface SearchRepository {
    suspend fun getMostPopularSearches(): Either<RegisterResult, List<SearchHint>>

    /** Saves a query as the newest local hint. */
    suspend fun addToSearch(query: String): Either<RegisterResult, Any>

    /** The newest [max] local hints; emits again after every change. */
    fun getLatestLocalSearchedHints(max: Int): Flow<Either<RegisterResult, List<SearchHint>>>

    suspend fun removeFromSearch(query: String): Either<RegisterResult, Any>
}
