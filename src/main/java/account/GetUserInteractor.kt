package account

import repository.StreamRepository
import app.stream.UseCase
import app.stream.UseCase.NoParams

class GetUserInteractor(val repository: StreamRepository) : UseCase<Any?, NoParams>() {

    /**
     * Ignores params and returns the most searched queries typed as Any?.
     */
    override suspend fun run(params: NoParams) = repository.getMostPopularSearches()
}
