/*
 * A player view built on ExoPlayer's PlayerView that adds a custom control overlay with title and
 * rating metadata, optional action buttons, a live or time-shift layout and a cast-connection
 * state. Callers fill it through bindMetadata, the listener properties and
 * setPlaybackControlsConfig. The last of these stores the mode that updateTimeDisplay reads
 * whenever the control view reports progress. Attaching to a window registers the captioning and
 * cast session listeners and refreshes the cast state, and detaching removes them and clears the
 * progress listener. updateCastState sets the options and PiP buttons itself, so it can override
 * what their listener setters chose.
 */
package pl.zalsavan.stream.presentation.ui.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import databinding.PlayerControlsBinding
import app.ui.SwipeProgressDrawable
import pl.zalsavan.stream.R
import app.domain.AgeRating
import app.subtitle.SubtitleViewHelper
import utils.ageRatingIconRes
import utils.formatBuilder
import utils.formatter
import app.ui.dialog.CastSessionListener

@Suppress("ComplexCondition")
class TvpStreamPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : PlayerView(context, attrs, R.style.tvp_stream_player_view_style) {

    /**
     * Written by setPlaybackControlsConfig and read in updateTimeDisplay. While it is null, the
     * cast to Live yields null, and only the live-edge test decides whether the offset label
     * shows.
     */
    private var timeShiftMode: TimeShiftMode? = null

    /**
     * The `!!` makes construction throw if the inflated layout has no view with this id.
     */
    val errorContainer: ComposeView = findViewById(R.id.errorView)!!
    private val bufferingProgressBar: ProgressBar = findViewById(R.id.exo_buffering)!!
    private val shutterView: View = findViewById(R.id.exo_shutter)!!

    /**
     * The first access in init binds the controls, so playerControlView must resolve at that
     * point.
     */
    private val controlsBinding: PlayerControlsBinding by lazy { PlayerControlsBinding.bind(playerControlView) }

    private val playerControlView: PlayerControlView by lazy { findViewById<PlayerControlView>(R.id.exo_controller)!! }
    private val tvChromecastMessage: TextView by lazy { findViewById<TextView>(R.id.tvChromecastMessage)!! }

    private val subtitleViewHelper = SubtitleViewHelper(subtitleView)
    /**
     * Both arguments are ignored, and each tick recomputes the offset label from the player. It is
     * installed only for Live mode.
     */
    private val progressUpdateListener: PlayerControlView.ProgressUpdateListener =
        PlayerControlView.ProgressUpdateListener { position: Long, bufferedPosition: Long -> updateTimeDisplay() }
    /**
     * Added to the shared CastContext's session manager on attach and removed on detach.
     */
    private val castSessionListener: CastSessionListener = CastSessionListener(this)

    init {
        CastButtonFactory.setUpMediaRouteButton(context, controlsBinding.btnCast)
        // For a live window, the default position is the live edge. The `!!` throws if the
        // indicator is tapped before a player is set.
        val liveIndicatorClick = OnClickListener { _: View -> player!!.seekToDefaultPosition() }
        bufferingProgressBar.background = AppCompatResources.getDrawable(
            context,
            R.drawable.tvp_player_circular_btn_background
        )
        bufferingProgressBar.indeterminateDrawable = SwipeProgressDrawable(context)
        controlsBinding.tvLiveIndicator.setOnClickListener(liveIndicatorClick)
        // Controls no longer appear on their own when playback starts, stops or ends. They still
        // show when the user touches the view.
        controllerAutoShow = false
    }

    /**
     * Each argument hides its view when null. Each Boolean flag shows its view only when true.
     * Views reached through `?.` may be absent from some layouts, and then their updates are
     * skipped.
     */
    fun bindMetadata(
        title: String?,
        subtitle: String?,
        startOver: Boolean?,
        replayable: Boolean?,
        archive: Boolean?,
        cos: Boolean?,
        ageRating: AgeRating?
    ) {
        title?.let {
            controlsBinding.tvTitle?.visibility = View.VISIBLE
            controlsBinding.tvTitle?.text = it
        } ?: controlsBinding.tvTitle?.setVisibility(View.GONE)
        // A subtitle equal to the title is hidden. For example, "News" and "News" show only the
        // title.
        subtitle?.let {
            // Hide the subtitle when it duplicates the title
            if (it != title) {
                controlsBinding.tvSubtitle?.visibility = View.VISIBLE
                controlsBinding.tvSubtitle?.text = it
            } else {
                controlsBinding.tvSubtitle?.visibility = View.GONE
            }
        } ?: controlsBinding.tvSubtitle?.setVisibility(View.GONE)

        ageRating?.let {
            controlsBinding.imagePegi?.visibility = View.VISIBLE
            controlsBinding.imagePegi?.apply {
                // Glide is tied to this ImageView and loads whatever ageRatingIconRes returns for
                // the rating.
                Glide.with(this).load(ageRatingIconRes(it)).into(this)
            }
        } ?: controlsBinding.imagePegi?.setVisibility(View.GONE)

        // Each flag maps to one icon: startOver to imageViolence, replayable to imageProfanity,
        // archive to imageSex and cos to imageDrugs. For example, archive = false and archive =
        // null both hide imageSex.
        startOver?.let {
            controlsBinding.imageViolence?.visibility = if (it) View.VISIBLE else View.GONE
        } ?: controlsBinding.imageViolence?.setVisibility(View.GONE)
        replayable?.let {
            controlsBinding.imageProfanity?.visibility = if (it) View.VISIBLE else View.GONE
        } ?: controlsBinding.imageProfanity?.setVisibility(View.GONE)
        archive?.let {
            controlsBinding.imageSex?.visibility = if (it) View.VISIBLE else View.GONE
        } ?: controlsBinding.imageSex?.setVisibility(View.GONE)
        cos?.let {
            controlsBinding.imageDrugs?.visibility = if (it) View.VISIBLE else View.GONE
        } ?: controlsBinding.imageDrugs?.setVisibility(View.GONE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d("SubtitleViewHelper", "onAttachToWindow")
        // This registration is paired with the removal in onDetachedFromWindow, so repeated attach
        // and detach cycles leave no listeners behind.
        subtitleViewHelper.captioningManager?.addCaptioningChangeListener(subtitleViewHelper.captioningListener)
        subtitleViewHelper.updateSubtitleView()
        // Any exception while getting the shared CastContext is treated as no cast support, and
        // the session listener is not registered.
        val castContext = try {
            CastContext.getSharedInstance(context)
        } catch (cex: Exception) {
            null
        }
        castContext?.sessionManager?.addSessionManagerListener(
            castSessionListener,
            CastSession::class.java
        )
        // Syncs the overlay with a cast session that may have connected before this view was
        // attached.
        updateCastState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("SubtitleViewHelper", "onDetachFromWindow")
        subtitleViewHelper.captioningManager?.removeCaptioningChangeListener(subtitleViewHelper.captioningListener)
        // After detach, progress ticks stop reaching this view. A Live view that is attached again
        // needs setPlaybackControlsConfig called again to restore its offset updates.
        playerControlView.setProgressUpdateListener(null)
        val castContext = try {
            CastContext.getSharedInstance(context)
        } catch (cex: Exception) {
            null
        }
        castContext?.sessionManager
            ?.removeSessionManagerListener(castSessionListener, CastSession::class.java)
    }

    /**
     * A non-null listener shows the button and wires it, and null hides it. The other listener
     * properties below follow the same pattern.
     */
    var closeButtonClickListener: OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.btnClose?.apply {
                    visibility = VISIBLE
                    setOnClickListener(listener)
                }
            }
                ?: controlsBinding.btnClose?.apply { visibility = GONE }
        }

    /**
     * btnPip and btnOptions are bound without `?.`, so these setters assume both views exist in
     * every layout.
     */
    var pipBtnClickListener: OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.btnPip.visibility = VISIBLE
                controlsBinding.btnPip.setOnClickListener(listener)
            }
                ?: controlsBinding.btnPip.apply { visibility = GONE }
        }

    var fullscreenToggleClickListener: OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.btnFullscreen?.apply {
                    visibility = VISIBLE
                    setOnClickListener(listener)
                }
            }
                ?: controlsBinding.btnFullscreen?.apply {
                    visibility = GONE
                }
        }

    var optionsClickListener: OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.btnOptions.visibility = VISIBLE
                controlsBinding.btnOptions.setOnClickListener(listener)
            }
                ?: controlsBinding.btnOptions.apply { visibility = GONE }
        }

    /**
     * Only CastState.CONNECTED takes the cast branch. Every other state, or no CastContext at all,
     * shows the options and PiP buttons, whether or not their listeners are set.
     */
    fun updateCastState() {
        val castContext = try {
            CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            null
        }
        if (castContext != null && castContext.castState == CastState.CONNECTED) {
            tvChromecastMessage.setVisibility(View.VISIBLE)
            controlsBinding.btnOptions.apply { visibility = GONE }
            controlsBinding.btnPip.apply { visibility = GONE }

            val currentCastContext = try {
                CastContext.getSharedInstance(context)
            } catch (ignored: java.lang.Exception) {
                null
            }
            val media =
                currentCastContext?.sessionManager?.currentCastSession?.remoteMediaClient?.currentItem?.media
        } else {
            tvChromecastMessage.setVisibility(View.GONE)
            controlsBinding.btnOptions.apply { visibility = VISIBLE }
            controlsBinding.btnPip.apply { visibility = VISIBLE }
        }
    }

    /**
     * NonLive hides the live indicator and offset and ties position, duration, the seek bar and
     * the skip buttons to isSeekable(). It also detaches the progress listener. Live does the same
     * for the skip buttons, shows the indicator, hides position and duration, and starts per-tick
     * offset updates. Any other mode is only stored.
     */
    fun setPlaybackControlsConfig(playbackControlsConfig: TimeShiftMode) {
        timeShiftMode = playbackControlsConfig
        if (playbackControlsConfig is TimeShiftMode.NonLive) {
            controlsBinding.apply {
                tvLiveIndicator.visibility = GONE
                tvLiveOffset?.visibility = GONE
                exoPosition.visibility = visibleOrGone(playbackControlsConfig.isSeekable())
                exoDuration.visibility = visibleOrGone(playbackControlsConfig.isSeekable())
                exoProgress.visibility = visibleOrGone(playbackControlsConfig.isSeekable())
            }
            playerControlView.setShowFastForwardButton(playbackControlsConfig.isSeekable())
            playerControlView.setShowRewindButton(playbackControlsConfig.isSeekable())
            playerControlView.setProgressUpdateListener(null)
        } else if (playbackControlsConfig is TimeShiftMode.Live) {
            controlsBinding.apply {
                tvLiveIndicator.visibility = VISIBLE
                exoDuration.visibility = GONE
                exoPosition.visibility = GONE
                // INVISIBLE rather than GONE keeps the bar's space in the layout when seeking is
                // not allowed.
                exoProgress.visibility = visibleOrInvisible(playbackControlsConfig.isSeekable())
                tvLiveOffset?.visibility =
                    visibleOrGone(playbackControlsConfig.isSeekable())
            }
            playerControlView.setShowFastForwardButton(playbackControlsConfig.isSeekable())
            playerControlView.setShowRewindButton(playbackControlsConfig.isSeekable())
            playerControlView.setProgressUpdateListener(progressUpdateListener)
        }
    }

    private fun visibleOrGone(visible: Boolean) =
        if (visible) VISIBLE else GONE

    private fun visibleOrInvisible(visible: Boolean) =
        if (visible) VISIBLE else INVISIBLE

    /**
     * currentLiveOffset is in milliseconds. When the player reports C.TIME_UNSET, which is
     * negative, the text clamps to zero. The negated value makes Util.getStringForTime add a minus
     * sign, so 42000 shows as "-00:42".
     */
    private fun updateTimeDisplay() {
        val player = player ?: return
        val liveOffset: Long = player.currentLiveOffset
        controlsBinding.tvLiveOffset?.apply {
            val offset = liveOffset.coerceAtLeast(0L)
            text = Util.getStringForTime(formatBuilder, formatter, -offset)
            // Evaluated as (live && offset < 15 s) || timeShift == false. For example, a live
            // offset of 12000 hides the label, while 20000 with timeShift true shows "-00:20".
            visibility =
                if (player.isCurrentWindowLive && (liveOffset < 15000L) || (timeShiftMode as? TimeShiftMode.Live)?.timeShift == false) {
                    INVISIBLE
                } else {
                    VISIBLE
                }
        }

        // Uses the same 15-second threshold as the label. The indicator is red at the live edge
        // and grey when the player is behind it or not on a live window.
        controlsBinding.tvLiveIndicator.setTextColor(
            ContextCompat.getColor(
                context,
                if (player.isCurrentWindowLive && (liveOffset < 15000L)) R.color.red_tomato else R.color.cool_grey
            )
        )
    }

    /**
     * A show request takes effect only with no player or an idle player. In other states the bar
     * keeps whatever visibility it already has. A hide request always hides it.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            val player = player
            val playbackState = player?.playbackState
            if (player == null || playbackState == Player.STATE_IDLE) {
                bufferingProgressBar.visibility = VISIBLE
            }
        } else {
            bufferingProgressBar.visibility = GONE
        }
    }
}
