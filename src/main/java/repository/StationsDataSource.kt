package repository

import app.auth.result.RegisterResult
import app.domain.Station2
import either.Either

interface StationsDataSource {
    /**
     * The stations of the live TV guide, in the API's order.
     */
    suspend fun c(): Either<RegisterResult, List<Station2>>
}
