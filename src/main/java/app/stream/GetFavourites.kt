/*
 * Fetches the main page blocks through the use-case base and returns the repository's result
 * without mapping it.
 */
package app.stream

import app.auth.result.RegisterResult
import either.Either
import repository.FavouritesRepository

class GetFavourites(val repository: FavouritesRepository) : UseCase<Any, UseCase.NoParams>() {
    override suspend fun run(params: NoParams): Either<RegisterResult, Any> {
        return repository.getMainPageBlocks()
    }
}
