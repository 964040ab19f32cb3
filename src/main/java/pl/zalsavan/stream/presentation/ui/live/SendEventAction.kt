/*
 * No-argument callback that always sends the Close action to its handler.
 */
package pl.zalsavan.stream.presentation.ui.live

class SendEventAction(private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onEvent(LiveTvFragment.LiveTvAction.Close)
    }
}
