package pl.zalsavan.stream.presentation.ui.video

class VideoActionForwarder(
    val fragment: VideoDetailFragment
) : (VideoDetailFragment.Action) -> Unit {

    /**
     * Drops handleAction's result so this fits (Action) -> Unit.
     */
    override fun invoke(action: VideoDetailFragment.Action) =
        fragment.handleAction(action).let { Unit }
}
