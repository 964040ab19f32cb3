package app.playback

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import ed.q0_2
import qa.o_2
import qa.q_2
import qa.s_2
import qa.v_2
import vh.w_2

class PlayerParams(
    val context: Context,
    wrapLoopControl: w_2?,
    val minBufferMs: Long,
    val maxBufferMs: Long,
) {
    val trackSelector = context.run {
        val trackSelectorFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(this, trackSelectorFactory)
        val windowManager = (getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val displayMetrics = DisplayMetrics()
        // Real metrics give the full display size, including areas taken by system bars.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        var (maxWidth, maxHeight) = displayMetrics.run { widthPixels to heightPixels }
        // Swap so maxWidth is the longer side whatever the current rotation: a 1080x1920 portrait
        // reading becomes 1920x1080.
        if (maxWidth < maxHeight) {
            maxWidth = maxHeight.also { maxHeight = maxWidth }
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            val trackSelectionLog = "Track selection max width: $maxWidth max height: $maxHeight"
            Log.d(TAG, trackSelectionLog)
        }
        // Caps adaptive selection at the display size, so tracks larger than the screen are not
        // preferred.
        val trackSelectorParameters = trackSelector.buildUponParameters()
            .setMaxVideoSize(maxWidth, maxHeight)
            .build()
        trackSelector.setParameters(trackSelectorParameters)
        trackSelector
    }

    val bandwidthMeter = s8.j_2()

    val loadControl = o_2(
        null,
        q0_2.h,
        2000,
        ra.b_2.a,
        false
    )

    val dataSourceFactory: v_2.a_2
    val mediaSourceFactory: q_2

    init {
        val defaultDataSourceFactory: v_2.a_2 = s_2()
        // The media source factory always gets the unwrapped data source factory
        mediaSourceFactory = q_2(context, defaultDataSourceFactory)
        // Without wrapLoopControl, both factories share the same default instance.
        dataSourceFactory = if (wrapLoopControl == null) {
            defaultDataSourceFactory
        } else a9.b_2(wrapLoopControl)
    }

    companion object {
        val TAG = "PLAYER_" + "PlayerParams"
    }
}
