package app.tabs

import app.data.PeopleRepository
import app.model.PeopleTab
import app.stream.UseCase

/**
 * Same shape as the occurrence source, but yields PeopleView items directly rather than Node
 * wrappers.
 */
class PeopleTabPagingSource(
    private val peopleRepository: PeopleRepository
) : UseCase<PeopleTabPagingSource.Params, None,
        Either<NetworkError, List<PeopleView>>>() {
    override suspend fun run(params: Params): Either<NetworkError, List<PeopleView>> {
        TODO("Not yet implemented")
    }

    data class Params(
        val peopleTab: PeopleTab,
        val page: Int,
        val pageSize: Int
    )

}
