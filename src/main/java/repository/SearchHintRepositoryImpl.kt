/*
 * Serves search hints from two sources: popular queries fetched through searchApi and passed to
 * safeApiCall with a mapper, and a local history kept in hintDao. Local writes and deletes run on
 * the IO dispatcher and then return Right(true). Reads of the history come back as a Flow that
 * re-emits whenever the source emits.
 */
package repository

import app.auth.result.RegisterResult
import app.domain.SearchHint
import app.storage.ConversationSource
import data.remote.RemoteApi
import domain.StreamRepository
import either.Either
import entities.SearchEntity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class SearchHintRepositoryImpl(
    private val searchApi: RemoteApi,
    private val hintDao: ConversationSource
) : BaseRepository(), StreamRepository {
    override suspend fun getMostPopularSearches(): Either<RegisterResult, List<SearchHint>> {
        return safeApiCall({ searchApi.getMostPopularSearches() }, null) {
            // A null response gives an empty list, and popular hints carry only the query text,
            // with no date.
            it?.let { responses ->
                val mappedContent = mutableListOf<SearchHint>()
                responses.forEach { response ->
                    mappedContent.add(SearchHint(response.query, null))
                }
                mappedContent
            } ?: emptyList()
        }
    }

    override suspend fun addToSearch(query: String): Either<RegisterResult, Any> {
        withContext(Dispatchers.IO) {
            val searchEntity = SearchEntity(
                query,
                Date().time
            )
            hintDao.emit(searchEntity)
        }
        return Either.Right(true)

    }

    override fun getLatestLocalSearchedHints(max: Int): Flow<Either<RegisterResult, List<SearchHint>>> {
        // mapLatest cancels an unfinished mapping when a newer list arrives, and flowOn moves the
        // upstream observation and mapping onto IO.
        return hintDao.observeMessages(max).mapLatest { hints ->
            Either.Right(hints.map { entity ->
                SearchHint(entity.searchValue, Date(entity.creationDate))
            })
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun removeFromSearch(query: String): Either<RegisterResult, Any> {
        withContext(Dispatchers.IO) {
            hintDao.deleteItem(query)
        }
        return Either.Right(true)
    }

}
