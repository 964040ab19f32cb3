/*
 * Click handler for an EPG item. In a coroutine on the given scope, it switches the selected panel
 * to PROGRAM, reports OpenItem, then calls e on the sheet state.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.MutableState
import app.domain.Occurrence2
import f0.e
import f0.e3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.livetv.LiveTvPanel

/** Opens the program sheet for the clicked EPG item. */
internal class OnEpgItemClick(
    private val scope: CoroutineScope,
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
    private val sheetState: e3_2,
    private val selectedProgram: MutableState<LiveTvPanel>,
) : (Occurrence2) -> Unit {
    override fun invoke(epgItem: Occurrence2) {
        // invoke returns at once. The three steps below run later, in order, inside the launched
        // coroutine.
        scope.launch {
            selectedProgram.value = LiveTvPanel.PROGRAM
            onEvent(LiveTvFragment.LiveTvAction.OpenItem(epgItem))
            sheetState.e()
        }
    }
}
