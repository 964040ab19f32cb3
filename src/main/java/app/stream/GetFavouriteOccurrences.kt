package app.stream

import androidx.datastore.preferences.protobuf.n_2
import repository.FavoriteRepository
import repository.OccurrenceRepository

/**
 * FavouriteOccurrencesFlow reads occurrencesRepository from this holder directly.
 */
internal class GetFavouriteOccurrences(
    val favouriteRepository: FavoriteRepository,
    val occurrencesRepository: OccurrenceRepository,
) : n_2()
