/*
 * No-argument action that sends LiveTvAction.Subscribe through the event callback each time it is
 * invoked.
 */
package pl.zalsavan.stream.presentation.ui.live

private class CloseSheetAction(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(LiveTvFragment.LiveTvAction.Subscribe)
    }
}
