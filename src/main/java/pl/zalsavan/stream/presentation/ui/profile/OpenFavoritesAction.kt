/*
 * Wraps a ProfileAction callback as a no-argument function that forwards ProfileAction.Favorites.
 */
package pl.zalsavan.stream.presentation.ui.profile

class OpenFavoritesAction(private val onAction: (ProfileAction) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(ProfileAction.Favorites)
    }
}
