package app.favourites

import repository.FavoriteRepository

/** Adds the favourite under the name the favourites coroutines call it by. */
internal suspend fun FavoriteRepository.addFavourite(favouriteId: String) = addToFavorites(favouriteId)
