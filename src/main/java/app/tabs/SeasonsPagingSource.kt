package app.tabs

import app.data.OccurrenceRepository
import app.stream.UseCase

class SeasonsPagingSource(
    private val seasonsRepository: OccurrenceRepository
) : UseCase<SeasonsPagingSource.Params, None,
        Either<NetworkError, List<Node<OccurrenceView>>>>() {

    /**
     * Forwards params unchanged, in order: tab params string, page, then limit; errors come from
     * getSeasons.
     */
    override suspend fun run(params: Params): Either<NetworkError, List<Node<OccurrenceView>>> {
        return seasonsRepository.getSeasons(params.seasonTabParams, params.page, params.limit)
    }

    data class Params(
        val seasonTabParams: String,
        val page: Int,
        val limit: Int
    )
}
