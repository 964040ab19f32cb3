/*
 * A base fragment for playback screens whose subclasses supply the live view model; that model is
 * created once, on first use, and reused.
 */
package playback

import androidx.fragment.app.Fragment
import pl.zalsavan.player.ui.viewmodel.PlaybackViewmodel
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel

abstract class BasePlaybackFragment : Fragment() {

    private val liveViewModel by lazy { createLiveViewModel() }
    val playbackController by lazy { playerViewModel.controller }
    /**
     * The object returned by createLiveViewModel must also be a PlaybackViewmodel, or this cast
     * throws ClassCastException.
     */
    val playerViewModel: PlaybackViewmodel get() = liveViewModel as PlaybackViewmodel

    abstract fun createLiveViewModel() : LiveVideoPlaybackViewModel
}
