/*
 * Runs one paged occurrence query chosen by the tab's SearchScope and returns the repository's
 * Either unchanged, with a RegisterResult on failure. Page and pageSize pass straight through,
 * unlike the people source, which turns the page into an offset.
 */
package app.tabs

import app.auth.result.RegisterResult
import app.data.OccurrenceRepository
import app.domain.Occurrence2
import app.model.OccurrenceTab
import app.stream.UseCase
import either.Either
import tabs.SearchScope

/**
 * Loads one page of an occurrence tab; a failure comes back as the Left side of Either.
 */
class OccurrenceTabPagingSource(
    val occurrenceRepository: OccurrenceRepository
) : UseCase<List<Occurrence2>, OccurrenceTabPagingSource.Params>(){

    override suspend fun run(params: Params): Either<RegisterResult, List<Occurrence2>> {
        val tab = params.occurrenceTab
        // ProgramTv calls getOccurrences, Search calls getOccurrencesByProgram and SearchByPeople
        // calls getOccurrencesBySeries, each with tab.tabParams.
        return when (tab.queryType) {
            SearchScope.ProgramTv -> occurrenceRepository.getOccurrences(tab.tabParams, params.page, params.pageSize)
            SearchScope.Search -> occurrenceRepository.getOccurrencesByProgram(tab.tabParams, params.page, params.pageSize)
            SearchScope.SearchByPeople -> occurrenceRepository.getOccurrencesBySeries(tab.tabParams, params.page, params.pageSize)
        }
    }

    data class Params(
        val occurrenceTab: OccurrenceTab,
        val page: Int,
        val pageSize: Int
    )

}
