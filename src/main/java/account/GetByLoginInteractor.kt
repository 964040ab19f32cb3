package account

import repository.StreamRepository
import app.stream.UseCase

class GetByLoginInteractor(private val repository: StreamRepository) : UseCase<Any?, String>() {

    /**
     * Removes the local search hint with this text, unchanged, including empty strings.
     */
    override suspend fun run(params: String) = repository.removeFromSearch(params)
}
