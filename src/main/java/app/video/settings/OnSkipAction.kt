/*
 * Sends ResetParams through the shared action callback on each call; the cannot-play dialog uses
 * it for skip.
 */
package app.video.settings

import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment

internal class OnSkipAction(
    private val action: (VideoDetailFragment.Action) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action.invoke(VideoDetailFragment.Action.ResetParams)
    }
}
