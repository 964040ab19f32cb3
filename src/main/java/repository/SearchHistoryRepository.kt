package repository

import app.auth.result.RegisterResult
import either.Either
import tabs.Tab

/**
 * The result tabs of a text search and of a person (also known as domain.SearchRepository);
 * implemented by [SearchRepositoryImpl].
 */
interface SearchHistoryRepository {
    suspend fun getTabsWithSearchQuery(query: String): Either<RegisterResult, List<Tab>>

    suspend fun getTabsWithPeopleQuery(query: String): Either<RegisterResult, List<Tab>>
}
