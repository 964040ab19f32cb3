/*
 * Adapts a no-argument callback so each call dispatches SetMiniPlayer(true).
 */
package pl.zalsavan.stream.presentation.ui.live

class ShowMoreHandler(private val callback: (LiveTvFragment.LiveTvAction) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(LiveTvFragment.LiveTvAction.SetMiniPlayer(true))
    }
}
