package account

import repository.StreamRepository
import app.stream.UseCase

class GetByEmailInteractor(private val repository: StreamRepository) : UseCase<String, Any?>() {

    /**
     * Passes the email string to the repository unchanged, including empty strings.
     */
    override suspend fun run(params: String) = repository.getByEmail(params)
}
