/*
 * Adapts a no-argument callback into the event handler by always sending RestartClick.
 */
package pl.zalsavan.stream.presentation.ui.live.video

class FullscreenEventCallback(
    private val callback: (LiveVideoFragment.Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(LiveVideoFragment.Event.RestartClick)
    }
}
