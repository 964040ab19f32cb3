/*
 * A callback that sends the Reload action through onEvent each time it is invoked.
 */
package pl.zalsavan.stream.presentation.ui.live

internal class DismissEventSender(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(LiveTvFragment.LiveTvAction.Reload)
    }
}
