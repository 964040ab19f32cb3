/*
 * Stream tab click handler. It switches to STREAM with analytics and navigates, but only if STREAM
 * is not already selected.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.compose.runtime.State

import pl.zalsavan.stream.R

class StreamClickAction(
    private val sectionState: State<NavigationState>,
    private val viewModel: NavigationViewModel,
    private val onNavigate: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // STREAM is the initial section, so a first tap on this tab does nothing until another
        // section is chosen.
        if (sectionState.value != NavigationState.STREAM) {
            viewModel.selectSection(NavigationState.STREAM, true)

            onNavigate(R.id.action_global_liveTvFragment)
        }
    }
}
