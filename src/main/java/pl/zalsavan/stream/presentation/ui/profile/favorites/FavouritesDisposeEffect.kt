/*
 * Acts as a DisposableEffect body for the given fragment. It triggers the view model's favourites
 * refresh and returns a FavouritesDisposeHandler built for that fragment.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import favourites.FavouritesDisposeHandler

class FavouritesDisposeEffect(
    private val fragment: FavouritesFragment,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(de: DisposableEffectScope): DisposableEffectResult {
        // Refreshes the favourites list whenever the effect enters composition.
        fragment.viewModel.refreshFavorites()
        // Compose calls dispose on this result when the effect leaves composition.
        return FavouritesDisposeHandler(fragment)
    }
}
