/*
 * Turns each PromoAction from the promo screen into a side effect: view-model updates, analytics,
 * a favourites use case, navigation through the fragment's NavController, or bottom-bar
 * visibility. It keeps only the fragment and reads the activity-scoped view models from it on
 * every call, so the fragment must be attached whenever an action arrives.
 */
package pl.zalsavan.stream.presentation.ui.promo

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import analytics.events.AddToFavouritesEvent
import kotlinx.coroutines.GlobalScope
import navigation.ActionGlobalCyleRelFragment
import navigation.ActionGlobalVideoDetailFragment
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.promo.PromoFragment.PromoAction
import pl.zalsavan.stream.presentation.ui.model.track

internal class ActionHandler(
    private val fragment: PromoFragment
) : Function1<PromoAction, Unit> {
    override fun invoke(action: PromoAction) {
        // Read once per action; this view model belongs to the activity rather than to this
        // fragment.
        val vm = fragment.promoViewModel
        when (action) {
            is PromoAction.NotificationToggled -> {
                // The flag is written before retry, so the reload starts with the new value
                // already set.
                vm.lastRefreshWithPullToRefresh.value = action.enabled
                vm.itemsProducer.retry()
            }
            is PromoAction.OccurrenceSelected -> {
                vm.analytics.track(AddToFavouritesEvent(action.occurrence))
                // Runs in GlobalScope with an empty callback, so the call is not tied to this
                // fragment's lifecycle and its result is not handled here.
                vm.favouritesUseCase.execute(GlobalScope, action.occurrence.id) {}
            }
            is PromoAction.VideoDetailOpened ->
                fragment.findNavController().navigate(ActionGlobalVideoDetailFragment(action.params))
            is PromoAction.CyleRelOpened ->
                fragment.findNavController().navigate(ActionGlobalCyleRelFragment(action.params))
            PromoAction.CuMainNavigate ->
                fragment.findNavController().navigate(R.id.action_global_cuMainFragment, Bundle())
            PromoAction.ProfileNavigate ->
                fragment.findNavController().navigate(R.id.action_mainPromoFragment_to_profileFragment, null)
            is PromoAction.FavoriteRemoved -> vm.occurrencesUseCase.executeEmpty(action.favoriteId)
            is PromoAction.OpenSheetAction -> vm.selectedItem.value = action.menu
            is PromoAction.ActionAnalytics -> vm.tracker.track(action.actionName, action.occurrence)
            is PromoAction.BottomNavVisibilityChanged -> fragment.navigationViewModel.setBarVisible(action.visible)
        }
    }
}
