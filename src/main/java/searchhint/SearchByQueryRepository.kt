package searchhint

import app.stream.UseCase
import repository.SearchHistoryRepository
import tabs.Tab

/**
 * The result tabs for a text query.
 */
class SearchByQueryRepository(private val repository: SearchHistoryRepository) : UseCase<List<Tab>, String>() {
    override suspend fun run(params: String) = repository.getTabsWithSearchQuery(params)
}
