/*
 * No-argument action that sends SetMiniPlayer(true) through the event callback every time it runs.
 */
package pl.zalsavan.stream.presentation.ui.live

private class ShowSheetAction(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
) : () -> Unit {
    override fun invoke() =
        onEvent(LiveTvFragment.LiveTvAction.SetMiniPlayer(true))
}
