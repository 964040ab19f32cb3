package account

import repository.StreamRepository
import app.stream.UseCase

class GetByEmailInteractor(private val repository: StreamRepository) : UseCase<Any?, String>() {

    /**
     * Saves the query string as a local search hint, unchanged, including empty strings.
     */
    override suspend fun run(params: String) = repository.addToSearch(params)
}
