/*
 * Runs one paged people query chosen by the tab's SearchCategory and returns the repository's
 * Either as it is, with a RegisterResult on the left.
 */
package app.tabs

import app.auth.result.RegisterResult
import app.data.PeopleRepository
import app.domain.People2
import app.model.PeopleTab
import app.stream.UseCase
import either.Either
import tabs.SearchCategory

/**
 * Same shape as the occurrence source, but yields people.
 */
class PeopleTabPagingSource(
    val peopleRepository: PeopleRepository
) : UseCase<List<People2>, PeopleTabPagingSource.Params>() {
    override suspend fun run(params: Params): Either<RegisterResult, List<People2>> {
        val tab = params.peopleTab
        // Page numbers start at 1 here: page 1 with pageSize 20 gives offset 0, and page 3 gives
        // offset 40.
        val offset = (params.page - 1) * params.pageSize
        return when (tab.queryType) {
            SearchCategory.People -> peopleRepository.getPeopleTabContent(tab.tabParams, offset, params.pageSize)
            SearchCategory.Search -> peopleRepository.getPeopleBySearchTabContent(tab.tabParams, offset, params.pageSize)
        }
    }

    data class Params(
        val peopleTab: PeopleTab,
        val page: Int,
        val pageSize: Int
    )

}
