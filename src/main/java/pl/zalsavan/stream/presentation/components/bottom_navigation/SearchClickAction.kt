/*
 * Search tab click handler. It switches to SEARCH with analytics and navigates, but only if SEARCH
 * is not already selected.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.compose.runtime.State

import pl.zalsavan.stream.R

class SearchClickAction(
    private val sectionState: State<NavigationState>,
    private val viewModel: NavigationViewModel,
    private val onNavigate: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (sectionState.value != NavigationState.SEARCH) {
            viewModel.selectSection(NavigationState.SEARCH, true)

            // This navigates to the search destination ID directly rather than through a global
            // action like the other tabs.
            onNavigate(R.id.mainSearchFragment)
        }
    }
}
