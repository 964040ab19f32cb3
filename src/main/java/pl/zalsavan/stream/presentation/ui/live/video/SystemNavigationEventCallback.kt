/*
 * Adapts a no-argument callback into the event handler by always sending BackClick.
 */
package pl.zalsavan.stream.presentation.ui.live.video

class SystemNavigationEventCallback(
    private val callback: (LiveVideoFragment.Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(LiveVideoFragment.Event.BackClick)
    }
}
