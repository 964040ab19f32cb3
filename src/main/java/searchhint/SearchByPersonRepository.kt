package searchhint

import app.stream.UseCase
import repository.SearchHistoryRepository
import tabs.Tab

/**
 * The result tabs for a person, by the person's id.
 */
class SearchByPersonRepository(private val repository: SearchHistoryRepository) : UseCase<List<Tab>, String>() {
    override suspend fun run(params: String) = repository.getTabsWithPeopleQuery(params)
}
