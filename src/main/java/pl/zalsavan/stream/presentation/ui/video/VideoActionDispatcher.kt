/*
 * Wraps the fragment's handleAction as an (Action) -> Unit callback, discarding whatever it
 * returns.
 */
package pl.zalsavan.stream.presentation.ui.video

class VideoActionDispatcher(
    val fragment: VideoDetailFragment
) : (VideoDetailFragment.Action) -> Unit {

    override fun invoke(action: VideoDetailFragment.Action) =
        fragment.handleAction(action).let { Unit }

}
