package livevideo

import app.ui.livevideo.FetchPlaybackControlsCoroutine
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment

/** Shows or hides the player's controls as the live screen asks (hidden while the guide is scrolled). */
suspend fun LiveVideoFragment.fetchPlaybackControls() = FetchPlaybackControlsCoroutine(this)
