/*
 * A suspending extension that asks the view model to load stream data with a null argument.
 */
package app.livetv

import pl.zalsavan.stream.presentation.ui.live.LiveTvViewModel

suspend fun LiveTvViewModel.loadStreamDataContinuation() {
    loadStreamData(null)
}
