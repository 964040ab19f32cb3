package app.ui.livevideo

import com.google.android.gms.internal.cast.i0_2
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment

internal suspend fun FetchPlaybackControlsCoroutine(liveVideoFragment: LiveVideoFragment) {
    // Forwards the flag to the player view. binding!! requires the view to exist whenever a value
    // arrives.
    i0_2.n(liveVideoFragment.playbackViewModel.useController) { useController: Boolean ->
        if (!useController) {
            val binding = liveVideoFragment.binding!!
            binding.playerView.setUseController(false)
        } else if (useController) {
            val binding = liveVideoFragment.binding!!
            binding.playerView.setUseController(true)
        }
    }
}
