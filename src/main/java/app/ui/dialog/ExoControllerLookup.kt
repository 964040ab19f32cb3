/*
 * On each call, finds the exo_controller view, which is ExoPlayer's PlayerControlView under the
 * alias b_2, and throws NullPointerException if it is missing.
 */
package app.ui.dialog

import com.google.android.exoplayer2.ui.PlayerControlView as b_2
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView

class ExoControllerLookup(private val playerView: TvpStreamPlayerView) : () -> b_2 {

    override fun invoke(): b_2 {
        return playerView.findViewById<b_2>(R.id.exo_controller)!!
    }
}
