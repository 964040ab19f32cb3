package pl.zalsavan.stream.presentation.ui.cumain

import androidx.navigation.fragment.findNavController
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import analytics.events.AddToFavouritesEvent
import navigation.ActionGlobalCyleRelFragment
import navigation.ActionGlobalVideoDetailFragment
import util.postEvent
import pl.zalsavan.stream.presentation.ui.model.track
import pl.zalsavan.stream.presentation.ui.model.handle

/**
 * Routes each screen action either to state on the fragment's view model or to navigation, all
 * from the fragment passed in.
 */
class CuMainActionHandler(private val fragment: CuMainFragment) : (@JvmSuppressWildcards CuMainFragment.Action) -> Unit {
    override fun invoke(action: CuMainFragment.Action) {
        when (action) {
            is CuMainFragment.Action.Selected -> {
                // The favourite is tracked for analytics before the occurrence id is posted to the
                // view model.
                val viewModel = fragment.viewModel
                viewModel.analytics.track(AddToFavouritesEvent(action.occurrence))
                postEvent(viewModel.openOccurrenceEvents, action.occurrence.id)
            }
            is CuMainFragment.Action.SetFullscreen -> (fragment.navigationViewModel.value as NavigationViewModel).setBarVisible(action.fullscreen)
            is CuMainFragment.Action.ShowError -> postEvent(fragment.viewModel.errorEvents, action.occurrenceId)
            is CuMainFragment.Action.MenuItemClick -> {
                // Each click replaces the menu state with a new one built from the clicked item.
                fragment.viewModel.menuState.value = CuMainViewModel.MenuState(action.menuItem)
            }
            is CuMainFragment.Action.Share -> fragment.viewModel.occurrenceActions.handle(action.title, action.occurrence)
            // Close and Dismiss both write the same flag: Close sets it true, Dismiss sets it
            // false.
            CuMainFragment.Action.Close -> {
                fragment.viewModel.streamUnavailableDialogFlow.value = true
            }
            // This is also what the error callout's retry button sends.
            CuMainFragment.Action.Refresh -> fragment.viewModel.refresher.refresh()
            is CuMainFragment.Action.Play -> {
                // Play builds detail params from the text and params, while OpenDetail below
                // passes ready-made params.
                fragment.findNavController().navigate(
                    ActionGlobalCyleRelFragment(CyleRelParams.fromOccurrence(action.text, action.params)),
                )
            }
            is CuMainFragment.Action.OpenVideo -> {
                fragment.findNavController().navigate(
                    ActionGlobalVideoDetailFragment(action.videoParams),
                )
            }
            // Navigates by action id with no arguments.
            CuMainFragment.Action.Back -> {
                fragment.findNavController().navigate(R.id.action_cuMainFragment_to_profileFragment, null)
            }
            CuMainFragment.Action.Dismiss -> {
                fragment.viewModel.streamUnavailableDialogFlow.value = false
            }
            is CuMainFragment.Action.OpenDetail -> {
                fragment.findNavController().navigate(
                    ActionGlobalCyleRelFragment(action.detailParams),
                )
            }
        }
    }
}
