/*
 * Adapts a no-argument callback into the event handler by always sending RetryClick.
 */
package pl.zalsavan.stream.presentation.ui.live.video

class SettingsEventCallback(
    private val callback: (LiveVideoFragment.Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(LiveVideoFragment.Event.RetryClick)
    }
}
