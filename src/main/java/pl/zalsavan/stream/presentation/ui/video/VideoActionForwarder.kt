package pl.zalsavan.stream.presentation.ui.video

class VideoActionForwarder(
    val fragment: VideoDetailFragment
) : (VideoDetailFragment.Action2) -> Unit {

    /**
     * Drops handleAction's result so this fits (Action2) -> Unit.
     */
    override fun invoke(action: VideoDetailFragment.Action2) =
        VideoDetailFragment.handleAction(fragment, action).let { Unit }
}
