package repository

import app.auth.result.RegisterResult
import app.domain.OccurrenceDetail2
import either.Either

/**
 * A programme page with its tabs; implemented by [repositoryimpl.ProgramDetailsDataSourceImpl].
 */
interface ProgramDetailsDataSource {
    /** For an occurrence of type OCCURRENCE. */
    suspend fun getOccurrenceDetail(id: String): Either<RegisterResult, OccurrenceDetail2>

    /** For an occurrence of type OCCURRENCE_VIDEO. */
    suspend fun getVideoDetail(id: String): Either<RegisterResult, OccurrenceDetail2>
}
