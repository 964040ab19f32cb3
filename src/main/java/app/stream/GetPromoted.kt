package app.stream

import app.auth.result.RegisterResult
import either.Either
import repository.OccurrenceRepository

class GetPromoted(private val promotedRepository: OccurrenceRepository) : UseCase<Any, UseCase.NoParams>() {
    /**
     * params is ignored; b's Either is returned without mapping.
     */
    override suspend fun run(params: NoParams): Either<RegisterResult, Any> {
        return promotedRepository.b()
    }
}
