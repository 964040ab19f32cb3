/*
 * Sends NavigateBack through the shared action callback on each call; the Wi-Fi dialog uses it for
 * close.
 */
package app.video.settings

import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment

internal class OnCloseAction(
    private val action: (VideoDetailFragment.Action) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action.invoke(VideoDetailFragment.Action.NavigateBack)
    }
}
