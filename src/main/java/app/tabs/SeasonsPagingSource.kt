/*
 * Fetches one page of seasons by handing seasonTabParams, page and limit to
 * OccurrenceRepository.getSeasons and returning its Either unchanged, with a RegisterResult on
 * failure.
 */
package app.tabs

import app.auth.result.RegisterResult
import app.data.OccurrenceRepository
import app.domain.Occurrence2
import app.stream.UseCase
import either.Either

class SeasonsPagingSource(
    val seasonsRepository: OccurrenceRepository
) : UseCase<List<Occurrence2>, SeasonsPagingSource.Params>() {

    override suspend fun run(params: Params): Either<RegisterResult, List<Occurrence2>> {
        return seasonsRepository.getSeasons(params.seasonTabParams, params.page, params.limit)
    }

    data class Params(
        val seasonTabParams: String,
        val page: Int,
        val limit: Int
    )
}
