/*
 * Collects selectionState and reloads stream data for each selection it emits. It suspends until
 * the flow completes or the coroutine is cancelled.
 */
package app.livetv

import pl.zalsavan.stream.presentation.ui.live.LiveTvViewModel

suspend fun LiveTvViewModel.observeSelectionChanges() {
    selectionState.collect { selection ->
        loadStreamDataForSelection(selection)
    }
}
