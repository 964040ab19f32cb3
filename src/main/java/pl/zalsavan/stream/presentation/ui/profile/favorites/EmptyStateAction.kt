/*
 * Adapts a FavouritesAction callback into a no-argument action that always emits Dismiss.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

class EmptyStateAction(
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(FavouritesFragment.FavouritesAction.Dismiss)
    }
}
