/*
 * Turns each CuMainFragment.Action2 sent by the screen into one effect: a write to a state flow on
 * the fragment's view model or navigation view model, a call through runUseCase, or a move through
 * the fragment's NavController. The view model is read from the fragment on every action, so the
 * fragment must have it ready before any action arrives. Close and Dismiss are a pair: one sets
 * streamUnavailableDialogFlow to true, the other to false.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import androidx.navigation.fragment.findNavController
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import analytics.events.AddToFavouritesEvent
import navigation.ActionGlobalCyleRelFragment
import navigation.ActionGlobalVideoDetailFragment
import app.stream.runUseCase
import pl.zalsavan.stream.presentation.ui.model.track
import pl.zalsavan.stream.presentation.ui.model.handle

class CuMainActionHandler(private val fragment: CuMainFragment) : (@JvmSuppressWildcards CuMainFragment.Action2) -> Unit {
    override fun invoke(action: CuMainFragment.Action2) {
        when (action) {
            is CuMainFragment.Action2.Selected -> {
                val viewModel = fragment.viewModel
                // The favourite event is tracked first, then the favourites repository and only
                // the occurrence's id go to runUseCase.
                viewModel.analyticsDispatcher.track(AddToFavouritesEvent(action.occurrence))
                runUseCase(viewModel.favoritesRepository, action.occurrence.id)
            }
            is CuMainFragment.Action2.SetFullscreen -> fragment.navigationViewModel.barVisible.value = action.fullscreen
            is CuMainFragment.Action2.ShowError -> runUseCase(fragment.viewModel.occurrenceRepository, action.occurrenceId)
            is CuMainFragment.Action2.MenuItemClick -> {
                // The raw menu item is wrapped in OccurrenceMenu before it is written to
                // selectedIdFlow.
                fragment.viewModel.selectedIdFlow.value = CuMainViewModel.OccurrenceMenu(action.menuItem)
            }
            is CuMainFragment.Action2.Share -> fragment.viewModel.reminderHelper.handle(action.title, action.occurrence)
            CuMainFragment.Action2.Close -> {
                fragment.viewModel.streamUnavailableDialogFlow.value = true
            }
            // Refresh is what the error callout's retry button sends, so a retry asks the data
            // producer again.
            CuMainFragment.Action2.Refresh -> fragment.viewModel.dataProducer.retry()
            is CuMainFragment.Action2.Play -> {
                // Play builds the detail params from the action's text and params through
                // CyleRelParams.fromOccurrence, while OpenDetail below sends ready-made params to
                // the same destination.
                fragment.findNavController().navigate(
                    ActionGlobalCyleRelFragment(CyleRelParams.fromOccurrence(action.text, action.params)),
                )
            }
            is CuMainFragment.Action2.OpenVideo -> {
                fragment.findNavController().navigate(
                    ActionGlobalVideoDetailFragment(action.videoParams),
                )
            }
            CuMainFragment.Action2.Back -> {
                // Back uses a fixed action id with no arguments, not a generated action class like
                // the other moves.
                fragment.findNavController().navigate(R.id.action_cuMainFragment_to_profileFragment, null)
            }
            CuMainFragment.Action2.Dismiss -> {
                fragment.viewModel.streamUnavailableDialogFlow.value = false
            }
            is CuMainFragment.Action2.OpenDetail -> {
                fragment.findNavController().navigate(
                    ActionGlobalCyleRelFragment(action.detailParams),
                )
            }
        }
    }
}
