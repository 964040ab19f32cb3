package account

import repository.StreamRepository
import app.stream.UseCase
import app.stream.UseCase.NoParams

class GetUserInteractor(private val repository: StreamRepository) : UseCase<NoParams, Any?>() {

    /**
     * Ignores params and returns the repository's user result typed as Any?.
     */
    override suspend fun run(params: NoParams) = repository.getUser()
}
