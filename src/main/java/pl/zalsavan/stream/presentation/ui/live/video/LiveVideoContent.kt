/*
 * Bridges Compose state holders to the stateless LiveVideoContent composable. Both states are read
 * on each recomposition, and UI events are routed to a new LiveVideoEventHandler for the fragment.
 */
package pl.zalsavan.stream.presentation.ui.live.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import pl.zalsavan.stream.presentation.ui.live.LiveTvViewModel

class LiveVideoContent(
    private val uiState: State<LiveTvViewModel.LiveTvState>,
    private val playbackState: State<LiveVideoPlaybackViewModel.LiveVideoPlaybackState>,
    private val fragment: LiveVideoFragment,
) {
    @Composable
    operator fun invoke() {
        LiveVideoContent(uiState.value, playbackState.value, LiveVideoEventHandler(fragment))
    }
}
