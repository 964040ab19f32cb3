/*
 * Sets up a no-argument callback that sends SetMiniPlayer(false) through onEvent when invoked.
 */
package pl.zalsavan.stream.presentation.ui.live

internal class BottomSheetVisibilityAction(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
) :
    () -> Unit {
    override fun invoke() {
        onEvent(LiveTvFragment.LiveTvAction.SetMiniPlayer(false))
    }
}
