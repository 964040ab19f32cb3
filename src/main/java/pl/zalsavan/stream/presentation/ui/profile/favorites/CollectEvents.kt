package pl.zalsavan.stream.presentation.ui.profile.favorites

/**
 * Run when the favourites content enters composition (and again for a new view model): loads the
 * favourites list, as FavouritesDisposeEffect does on entering.
 */
internal fun FavouritesFragment.collectEvents() {
    vm.refreshFavorites()
}
