/*
 * Configures a circular progress spinner to draw in white, with a stroke width read from a
 * dimension resource and resolved to pixels at construction.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import player.R

class SwipeProgressDrawable(context: Context) : CircularProgressDrawable(context) {
    init {
        setColorSchemeColors(Color.WHITE)
        val resources = context.resources
        val strokeWidth = resources.getDimension(R.dimen.tvp_player_progress_width)
        setStrokeWidth(strokeWidth)
    }
}
