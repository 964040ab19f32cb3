/*
 * Loads the detail of one program item, choosing the repository call by the item's occurrence type
 * and passing the id through unchanged.
 */
package app.stream

import app.auth.result.RegisterResult
import app.domain.OccurrenceType
import either.Either
import repository.ProgramDetailsDataSource

class GetProgramDetail(private val programDetailRepository: ProgramDetailsDataSource) : UseCase<Any, GetProgramDetail.Params>() {

    override suspend fun run(params: Params): Either<RegisterResult, Any> {
        // This when is the returned value and has no else branch, so every OccurrenceType must
        // have a branch here.
        return when (params.type) {
            OccurrenceType.OCCURRENCE -> programDetailRepository.getOccurrenceDetail(params.id)
            OccurrenceType.OCCURRENCE_VIDEO -> programDetailRepository.getVideoDetail(params.id)
        }
    }

    data class Params(val id: String, val type: OccurrenceType)
}
