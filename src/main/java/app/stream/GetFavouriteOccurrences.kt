package app.stream

import androidx.datastore.preferences.protobuf.n_2
import app.domain.Occurrence2
import app.result.Result
import either.Either
import kotlinx.coroutines.flow.first
import repository.FavoriteRepository
import repository.OccurrenceRepository

/**
 * FavouriteOccurrencesFlow reads occurrencesRepository from this holder directly.
 */
class GetFavouriteOccurrences(
    val favouriteRepository: FavoriteRepository,
    val occurrencesRepository: OccurrenceRepository,
) : n_2() {
    /**
     * The favourites as they are now: the current ids, then their occurrences; a failed fetch
     * gives an error.
     */
    suspend operator fun invoke(): Result<List<Occurrence2>> =
        when (val result = FavouriteOccurrencesFlow(favouriteRepository.getAllFavoritesIdsFlow(), this).first()) {
            is Either.Left -> Result.Error()
            is Either.Right -> Result.Success(result.value)
        }
}
