package pl.zalsavan.stream.presentation.ui.profile.favorites

import app.domain.Occurrence2

/** The occurrence the sheet is open for, under the name the favourites screen reads it by. */
val FavouriteViewModel.FavoriteViewState.selectedOccurrence: Occurrence2? get() = currentMenuItem

/** The favourite ids, under the name the favourites screen reads them by. */
val FavouriteViewModel.FavoriteViewState.favouriteIds: List<String> get() = allFavouriteIds
