/*
 * Sends OpenSystemSettings through the shared action callback on each call; the Wi-Fi dialog uses
 * it for open settings.
 */
package app.video.settings

import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment

internal class OnFullscreenAction(
    private val action: (VideoDetailFragment.Action) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action.invoke(VideoDetailFragment.Action.OpenSystemSettings)
    }
}
