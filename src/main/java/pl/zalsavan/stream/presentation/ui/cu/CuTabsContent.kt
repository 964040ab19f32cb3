/*
 * Lays out the CyleRel tabs as a tab row above a pager, filling the available space. If the result
 * has no tabs, it shows an empty state instead. Every click and menu handler reports through the
 * same callback; the people and occurrence menu handlers also get the controller and the coroutine
 * scope.
 */
package pl.zalsavan.stream.presentation.ui.cu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui2.EmptyState
import cylerel.CyleRel
import kotlinx.coroutines.CoroutineScope
import app.result.Result

@Composable
internal fun CuTabsContent(
    state: Result.Success<CyleRel>,
    pager: a8.h_2,
    callback: (CyleRelFragment.Action) -> Unit,
    filter: CoroutineScope,
    controller: f0.e3_2,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        val tabs = state.data.tabs
        if (tabs.isEmpty()) {
            // With no tabs, neither the row nor the pager is composed, so pager is unused.
            EmptyState()
        } else {
            // Kept across recompositions and rebuilt only when the callback or state changes, so
            // tab tracking reports the current occurrence title.
            val onTabSelect = remember(callback, state) { TabClickHandler(callback, state) }
            CuTabRow(tabs, pager, onTabSelect)
            val onPeople = PeopleMenuClickHandler(controller, callback, filter)
            val onPeopleAction = PeopleMenuActionHandler(controller, callback, filter)
            val onOccurrence = OccurrenceMenuClickHandler(controller, callback, filter)
            // Only this handler and the tab handler are remembered; the three menu handlers are
            // recreated on each recomposition.
            val onOpen = remember(callback) { OccurrenceDetailHandler2(callback) }
            CuContentPager(tabs, pager, onPeople, onPeopleAction, onOccurrence, onOpen)
        }
    }
}
