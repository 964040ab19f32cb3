/*
 * Mirrors each controlsVisible value from the view model onto the player view's built-in
 * controller, and needs the fragment binding to be non-null whenever a value arrives.
 */
package app.ui.livevideo

import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment

internal suspend fun FetchPlaybackControlsCoroutine(liveVideoFragment: LiveVideoFragment) {
    liveVideoFragment.viewModel.controlsVisible.collect { useController: Boolean ->
        if (!useController) {
            val binding = liveVideoFragment.binding!!
            binding.playerView.setUseController(false)
        } else if (useController) {
            val binding = liveVideoFragment.binding!!
            binding.playerView.setUseController(true)
        }
    }
}
