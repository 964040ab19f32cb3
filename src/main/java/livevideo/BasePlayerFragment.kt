package livevideo

import app.ui.livevideo.HiltFragment
import pl.zalsavan.player.ui.viewmodel.PlaybackViewmodel
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel

/**
 * The live player fragment's base: the Hilt base (injection through LiveVideoFragmentInjector)
 * with the playback view model the subclass provides.
 */
abstract class BasePlayerFragment : HiltFragment() {

    abstract fun providePlaybackViewModel(): LiveVideoPlaybackViewModel

    override fun createLiveViewModel(): LiveVideoPlaybackViewModel = providePlaybackViewModel()

    fun requirePlaybackViewModel(): PlaybackViewmodel = playerViewModel
}
