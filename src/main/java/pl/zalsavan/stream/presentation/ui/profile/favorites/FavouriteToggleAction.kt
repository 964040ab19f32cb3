package pl.zalsavan.stream.presentation.ui.profile.favorites

import app.domain.Occurrence2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action to add or remove a favourite
 *
 * @property favourite occurrence
 * @property onEvent callback
 */
class FavouriteToggleAction(
    private val scope: CoroutineScope,
    private val favourite: Occurrence2,
    private val onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    private val viewState: FavouriteViewModel.FavoriteViewState
) : () -> Unit {
    /**
     * The event is sent asynchronously. The toggle decision uses the viewState captured at
     * construction, not the latest one.
     */
    override fun invoke() {
        scope.launch {
            favouriteToggleCoroutine(favourite, onEvent, viewState)
        }
    }
}
