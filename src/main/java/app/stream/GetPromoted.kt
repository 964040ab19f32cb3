package app.stream

import app.auth.result.RegisterResult
import either.Either
import repository.OccurrenceRepository

class GetPromoted(val repository: OccurrenceRepository) : UseCase<Any, UseCase.NoParams>() {
    /**
     * params is ignored; the repository's Either is returned without mapping.
     */
    override suspend fun run(params: NoParams): Either<RegisterResult, Any> {
        return repository.getPromoted()
    }
}
