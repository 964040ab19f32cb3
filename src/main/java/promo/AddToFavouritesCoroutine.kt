/*
 * A suspend callable that takes a favourites result or failure and does nothing with it.
 */
package promo

import app.auth.result.RegisterResult
import either.Either

internal class AddToFavouritesCoroutine {

    suspend operator fun invoke(result: Either<RegisterResult, List<String>>) {
        // The result is ignored.
    }
}
