/*
 * Tab click action that reports the tab's name through onOccurrenceClick. It then launches a
 * coroutine in scope that calls viewModel.f with tabIndex and 0f. The callback always runs before
 * the launch.
 */
package pl.zalsavan.stream.presentation.ui.cu

import a8.f
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OccurrenceClickAction(
    val onOccurrenceClick: (String) -> Unit,
    val menu: DetailTab,
    val scope: CoroutineScope,
    val viewModel: a8.h_2,
    val tabIndex: Int
) : () -> Unit {
    override fun invoke() {
        onOccurrenceClick(menu.name)
        // Scroll the tab pager to the selected tab
        scope.launch {
            viewModel.f(tabIndex, 0f)
        }
    }
}
