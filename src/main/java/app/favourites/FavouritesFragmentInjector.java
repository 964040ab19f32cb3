package app.favourites;

import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouritesFragment;

/**
 * The fragment's component is cast to this to inject FavouritesFragment.
 */
public interface FavouritesFragmentInjector {
    void injectFavouritesFragment(FavouritesFragment fragment);
}
