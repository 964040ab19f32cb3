/*
 * Promo tab click handler. It switches to PROMO with analytics and navigates, but only if PROMO is
 * not already selected.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.compose.runtime.State

import pl.zalsavan.stream.R

class PromoClickAction(
    private val sectionState: State<NavigationState>,
    private val viewModel: NavigationViewModel,
    private val onNavigate: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The section is updated before navigating, so the bar reflects the new tab immediately.
        if (sectionState.value != NavigationState.PROMO) {
            viewModel.selectSection(NavigationState.PROMO, true)

            onNavigate(R.id.action_global_mainPromoFragment)
        }
    }
}
