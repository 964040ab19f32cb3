package pl.zalsavan.stream.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.exoplayer2.ui.DefaultTimeBar
import pl.zalsavan.stream.R

/**
 * The views of the player controls layout (v_playback_controls) that the player view uses, in the
 * generated view-binding style. The nullable ones are optional in the layout.
 */
class PlayerControlsBinding(
    val root: ConstraintLayout,
    val btnCast: MediaRouteButton,
    val btnClose: ImageView?,
    val btnFullscreen: ImageView,
    val btnOptions: ImageView,
    val btnPip: ImageView,
    val exoDuration: TextView,
    val exoPosition: TextView,
    val exoProgress: DefaultTimeBar,
    val imageDrugs: ImageView?,
    val imagePegi: ImageView?,
    val imageProfanity: ImageView?,
    val imageSex: ImageView?,
    val imageViolence: ImageView?,
    val tvLiveIndicator: TextView,
    val tvLiveOffset: TextView?,
    val tvSubtitle: TextView?,
    val tvTitle: TextView?,
) {
    companion object {
        /**
         * Binds the controls layout found in [view] (the controls root itself or a view holding
         * it). A missing required view throws with its resource name.
         */
        @JvmStatic
        fun bind(view: View): PlayerControlsBinding {
            val root: View = if (view.id == R.id.v_playback_controls) view else view.findViewById(R.id.v_playback_controls)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v_playback_controls))

            fun <T : View> required(id: Int): T =
                root.findViewById(id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            return PlayerControlsBinding(
                root as ConstraintLayout,
                required(R.id.btnCast),
                root.findViewById(R.id.btnClose),
                required(R.id.btnFullscreen),
                required(R.id.btnOptions),
                required(R.id.btnPip),
                required(R.id.exo_duration),
                required(R.id.exo_position),
                required(R.id.exo_progress),
                root.findViewById(R.id.imageDrugs),
                root.findViewById(R.id.imagePegi),
                root.findViewById(R.id.imageProfanity),
                root.findViewById(R.id.imageSex),
                root.findViewById(R.id.imageViolence),
                required(R.id.tv_live_indicator),
                root.findViewById(R.id.tv_live_offset),
                root.findViewById(R.id.tvSubtitle),
                root.findViewById(R.id.tvTitle),
            )
        }
    }
}
