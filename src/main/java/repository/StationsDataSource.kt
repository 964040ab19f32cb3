package repository

import app.auth.result.RegisterResult
import app.domain.Station2
import either.Either

/**
 * The TV stations; implemented by [repositoryimpl.StationsDataSourceImpl].
 */
interface StationsDataSource {
    /** All stations, in the server's order. */
    suspend fun c(): Either<RegisterResult, List<Station2>>
}
