/*
 * Turns each FavouritesAction from the favourites screen into navigation on the fragment's
 * NavController, a call on its FavouriteViewModel, or an analytics event. The handler keeps no
 * state; everything goes through the fragment and its vm, so findNavController needs the fragment
 * to sit in a navigation host when an action arrives. Coroutines are launched in the view model's
 * scope, so they outlive the fragment's view and end only when the view model is cleared.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import analytics.events.FavouritesPickEvent
import app.domain.Occurrence2
import app.favourites.AddToFavouritesCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ActionGlobalCyleRelFragment
import navigation.ActionGlobalVideoDetailFragment
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouritesFragment.FavouritesAction

internal class FavouritesActionHandler(private val fragment: FavouritesFragment) {

    fun handleAction(action: FavouritesAction) {
        when (action) {
            FavouritesAction.Dismiss -> {
                fragment.findNavController().navigateUp()
            }

            FavouritesAction.RefreshRequested -> {
                fragment.vm.refreshFavorites()
            }

            FavouritesAction.NavigateToCuMain -> {
                // Navigates by resource id with an empty Bundle, so the destination receives no
                // arguments.
                fragment.findNavController().navigate(R.id.action_global_cuMainFragment, Bundle())
            }

            is FavouritesAction.OpenVideoDetail -> {
                fragment.findNavController()
                    .navigate(ActionGlobalVideoDetailFragment(action.params))
            }

            is FavouritesAction.OpenCyleRel -> {
                fragment.findNavController().navigate(ActionGlobalCyleRelFragment(action.params))
            }

            is FavouritesAction.FavouriteRemoved -> {
                removeFromFavourites(action.favoriteId)
            }

            is FavouritesAction.FavouriteAdded -> {
                addToFavourites(action.occurrence)
            }

            is FavouritesAction.FavouriteSelected -> {
                analyticsFavouriteSelected(action)
            }

            is FavouritesAction.FavoriteUnselected -> {
                analyticsFavouriteUnselected(action)
            }

            is FavouritesAction.ItemMenuOpened -> trackItemMenuOpened(action.item)
        }
    }

    private fun addToFavourites(occurrence: Occurrence2) {
        fragment.vm.viewModelScope.launch {
            // The coroutine object is built with the view model and occurrence, then invoked with
            // the launched scope as its argument.
            AddToFavouritesCoroutine(fragment.vm, occurrence)(this)
        }
    }

    private fun removeFromFavourites(favoriteId: String) {
        // The shown list is updated through the view model first, and the removeFavoriteUseCase
        // call runs in its own coroutine, so the screen does not wait on the use case.
        fragment.vm.removeFromFavourites(favoriteId)
        fragment.vm.viewModelScope.launch {
            fragment.vm.removeFavoriteUseCase(favoriteId)
        }
    }

    private fun analyticsFavouriteSelected(action: FavouritesAction.FavouriteSelected) {
        // The event name is the fixed actionName carried by FavouriteSelected, sent with the
        // selected occurrence.
        fragment.vm.analyticsTracker.trackEvent(action.actionName, action.occurrence)
    }

    private fun analyticsFavouriteUnselected(action: FavouritesAction.FavoriteUnselected) {
        // Stores the item as the current menu item, which viewState exposes to the screen as
        // currentMenuItem.
        fragment.vm.menuItemState.update { action.item }
    }

    private fun trackItemMenuOpened(item: Occurrence2) {
        // Sent through CompositeAnalytics rather than the video tracker used for
        // FavouriteSelected.
        fragment.vm.analyticsDispatcher.dispatchEvent(
            FavouritesPickEvent(
                occurrence = item,
            ),
        )
    }
}
