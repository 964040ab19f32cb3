package bindings

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView

/**
 * The view binding of res/layout/f_live_video.xml (the root and its player view), as
 * LiveVideoFragment builds it after looking the player view up.
 */
class LiveVideoBinding(private val rootView: FrameLayout, val playerView: TvpStreamPlayerView) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView
}
