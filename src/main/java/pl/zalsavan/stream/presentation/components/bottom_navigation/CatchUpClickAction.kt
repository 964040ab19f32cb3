/*
 * Catch-up tab click handler. It switches to CU with analytics and navigates, but only if CU is
 * not already selected.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.compose.runtime.State

import pl.zalsavan.stream.R

class CatchUpClickAction(
    private val sectionState: State<NavigationState>,
    private val viewModel: NavigationViewModel,
    private val onNavigate: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Re-tapping the current tab does nothing, so no duplicate navigation or analytics event
        // is sent.
        if (sectionState.value != NavigationState.CU) {
            viewModel.selectSection(NavigationState.CU, true)

            onNavigate(R.id.action_global_cuMainFragment)
        }
    }
}
