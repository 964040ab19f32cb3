/*
 * Sends NavigateBack through the shared action callback on each call; the cannot-play dialog uses
 * it for retry.
 */
package app.video.settings

import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment

internal class OnRetryAction(
    private val action: (VideoDetailFragment.Action) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action.invoke(VideoDetailFragment.Action.NavigateBack)
    }
}
