package app.tabs

import app.data.OccurrenceRepository
import app.model.OccurrenceTab
import app.stream.UseCase

/**
 * Loads one page of an occurrence tab; a failure comes back as the NetworkError side of Either.
 */
class OccurrenceTabPagingSource(
    private val occurrenceRepository: OccurrenceRepository
) : UseCase<OccurrenceTabPagingSource.Params, None,
        Either<NetworkError, List<Node<OccurrenceView>>>>(){

    override suspend fun run(params: Params): Either<NetworkError, List<Node<OccurrenceView>>> {
        TODO("Not yet implemented")
    }

    /**
     * page and pageSize arrive as given; no range checks happen in this class.
     */
    data class Params(
        val occurrenceTab: OccurrenceTab,
        val page: Int,
        val pageSize: Int
    )

}
