/*
 * On each call, finds the tvChromecastMessage TextView inside the player view; the !! throws
 * NullPointerException when it is absent.
 */
package app.ui.dialog

import android.widget.TextView
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView

class ChromecastMessageLookup(private val playerView: TvpStreamPlayerView) : () -> TextView {

    override fun invoke(): TextView {
        return playerView.findViewById<TextView>(R.id.tvChromecastMessage)!!
    }
}
