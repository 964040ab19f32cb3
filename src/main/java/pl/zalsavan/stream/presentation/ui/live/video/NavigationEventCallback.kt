/*
 * Adapts a no-argument callback into the event handler by always sending ReloadClick.
 */
package pl.zalsavan.stream.presentation.ui.live.video

class NavigationEventCallback(
    private val callback: (LiveVideoFragment.Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(LiveVideoFragment.Event.ReloadClick)
    }
}
