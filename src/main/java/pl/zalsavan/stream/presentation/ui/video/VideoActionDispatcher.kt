package pl.zalsavan.stream.presentation.ui.video

class VideoActionDispatcher(
    val fragment: VideoDetailFragment
) : (VideoDetailFragment.Action2) -> Unit {

    /**
     * Forwards to handleAction like VideoActionForwarder and discards the result.
     */
    override fun invoke(action: VideoDetailFragment.Action2) =
        VideoDetailFragment.handleAction(fragment, action).let { Unit }

}
