package account

import repository.StreamRepository
import app.stream.UseCase

class GetByLoginInteractor(private val repository: StreamRepository) : UseCase<String, Any?>() {

    /**
     * Passes the login string to the repository unchanged, including empty strings.
     */
    override suspend fun run(params: String) = repository.getByLogin(params)
}
