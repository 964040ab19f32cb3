/*
 * Each invocation builds a PlayerControlsBinding from the playback controls layout inside the
 * player view. It finds the controls root, then looks up children by id. Required children go
 * through requireChild, which throws NullPointerException naming the missing resource, while
 * optional ones may come back null and are stored as null. The constructor receives the root, cast
 * to ConstraintLayout, followed by seventeen children in positional order.
 */
package app.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.mediarouter.app.MediaRouteButton
import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.ui.DefaultTimeBar
import pl.zalsavan.stream.R
import pl.zalsavan.stream.databinding.PlayerControlsBinding
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView

class PlaybackControlsBinding(private val playerView: TvpStreamPlayerView) : () -> PlayerControlsBinding {

    override fun invoke(): PlayerControlsBinding {
        // A null root makes every findChildViewById return null, so the first requireChild call
        // throws.
        val controlsView = playerView.findViewById<View>(R.id.v_playback_controls)

        // Looks up a child view the layout must contain, failing with its resource name otherwise.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(controlsView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + controlsView!!.resources.getResourceName(id)
                )

        // Each lookup is independent, but requireChild throws at the first missing required id, so
        // ids after it are never checked.
        val btnCast = requireChild<MediaRouteButton>(R.id.btnCast)
        // btnClose, the five rating images, tvLiveOffset, tvSubtitle and tvTitle are optional:
        // when one is absent, findChildViewById returns null and the binding receives that null.
        val btnClose = ViewBindings.findChildViewById<ImageView>(controlsView, R.id.btnClose)
        val btnFullscreen = requireChild<ImageView>(R.id.btnFullscreen)
        val btnOptions = requireChild<ImageView>(R.id.btnOptions)
        val btnPip = requireChild<ImageView>(R.id.btnPip)
        val exoDuration = requireChild<TextView>(R.id.exo_duration)
        // The play, pause, rewind and fast-forward buttons, both flows and the four edge
        // guidelines are required but not kept; these calls only verify that they exist.
        requireChild<ImageView>(R.id.exo_ffwd)
        requireChild<ImageView>(R.id.exo_pause)
        requireChild<ImageView>(R.id.exo_play)
        val exoPosition = requireChild<TextView>(R.id.exo_position)
        val exoProgress = requireChild<DefaultTimeBar>(R.id.exo_progress)
        requireChild<ImageView>(R.id.exo_rew)
        requireChild<Flow>(R.id.flowBottomControls)
        requireChild<Flow>(R.id.flowCenterControls)
        requireChild<Guideline>(R.id.guidelineBottom)
        requireChild<Guideline>(R.id.guidelineEnd)
        ViewBindings.findChildViewById<Guideline>(controlsView, R.id.guidelineRatingHorizontal)
        ViewBindings.findChildViewById<Guideline>(controlsView, R.id.guidelineRatingVertical)
        requireChild<Guideline>(R.id.guidelineStart)
        requireChild<Guideline>(R.id.guidelineTop)
        val imageDrugs = ViewBindings.findChildViewById<ImageView>(controlsView, R.id.imageDrugs)
        val imagePegi = ViewBindings.findChildViewById<ImageView>(controlsView, R.id.imagePegi)
        val imageProfanity = ViewBindings.findChildViewById<ImageView>(controlsView, R.id.imageProfanity)
        val imageSex = ViewBindings.findChildViewById<ImageView>(controlsView, R.id.imageSex)
        val imageViolence = ViewBindings.findChildViewById<ImageView>(controlsView, R.id.imageViolence)
        ViewBindings.findChildViewById<ImageView>(controlsView, R.id.ivImage)
        val tvLiveIndicator = requireChild<TextView>(R.id.tv_live_indicator)
        val tvLiveOffset = ViewBindings.findChildViewById<TextView>(controlsView, R.id.tv_live_offset)
        val tvSubtitle = ViewBindings.findChildViewById<TextView>(controlsView, R.id.tvSubtitle)
        val tvTitle = ViewBindings.findChildViewById<TextView>(controlsView, R.id.tvTitle)
        // The cast throws ClassCastException if the root is not a ConstraintLayout. Arguments are
        // positional, so swapping same-typed neighbours such as exoDuration and exoPosition would
        // still compile but bind the wrong views.
        return PlayerControlsBinding(
            controlsView as ConstraintLayout,
            btnCast,
            btnClose,
            btnFullscreen,
            btnOptions,
            btnPip,
            exoDuration,
            exoPosition,
            exoProgress,
            imageDrugs,
            imagePegi,
            imageProfanity,
            imageSex,
            imageViolence,
            tvLiveIndicator,
            tvLiveOffset,
            tvSubtitle,
            tvTitle
        )
    }
}
