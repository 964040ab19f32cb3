/*
 * No-argument action that forwards LiveTvAction.Share to the event callback on each invocation.
 */
package pl.zalsavan.stream.presentation.ui.live

private class DismissSheetAction(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
) : () -> Unit {
    override fun invoke() =
        onEvent(LiveTvFragment.LiveTvAction.Share)
}
