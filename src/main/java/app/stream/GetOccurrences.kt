package app.stream

import app.auth.result.RegisterResult
import either.Either
import repository.OccurrenceRepository

class GetOccurrences(val repository: OccurrenceRepository) : UseCase<Any, GetOccurrences.Params>() {

    override suspend fun run(params: Params): Either<RegisterResult, Any> {
        return repository.getStationDayOccurrences(
            stationCode = params.stationCode,
            date = params.date
        )
    }

    /**
     * Either field may be null and is forwarded unchanged, without defaults.
     */
    data class Params(val stationCode: String?, val date: String?)
}
