/*
 * Builds the ExoPlayer components a player needs from a context, an optional OkHttp client and
 * buffer limits. The constructor measures the real display size to cap video track selection. It
 * also creates a bandwidth meter and a default load control, and picks the HTTP data source
 * factory: OkHttp when a client is given, otherwise the default HTTP one. All of this is computed
 * eagerly at construction, so the display is queried once when the object is created.
 */
package app.playback

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import okhttp3.OkHttpClient

class PlayerParams(
    val context: Context,
    wrapLoopControl: OkHttpClient?,
    val minBufferMs: Long,
    val maxBufferMs: Long,
) {
    val trackSelector = context.run {
        val trackSelectorFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(this, trackSelectorFactory)
        val windowManager = (getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        // Swaps the values if needed so width holds the larger side. For example, a portrait
        // display of 1080x2340 becomes a cap of 2340x1080, which makes the cap the same in either
        // orientation.
        var (maxWidth, maxHeight) = displayMetrics.run { widthPixels to heightPixels }
        if (maxWidth < maxHeight) {
            maxWidth = maxHeight.also { maxHeight = maxWidth }
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            val trackSelectionLog = "Track selection max width: $maxWidth max height: $maxHeight"
            Log.d(TAG, trackSelectionLog)
        }
        val trackSelectorParameters = trackSelector.buildUponParameters()
            .setMaxVideoSize(maxWidth, maxHeight)
            .build()
        trackSelector.setParameters(trackSelectorParameters)
        trackSelector
    }

    /**
     * A sliding-window weight of 2000 and no reset on network type change mean the bandwidth
     * estimate is kept across network switches.
     */
    val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
        .setSlidingWindowMaxWeight(2000)
        .setResetOnNetworkTypeChange(false)
        .build()

    val loadControl = DefaultLoadControl()

    val dataSourceFactory: DataSource.Factory
    val mediaSourceFactory: DefaultDataSource.Factory

    init {
        val defaultDataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
        // The media source factory always gets the unwrapped data source factory
        mediaSourceFactory = DefaultDataSource.Factory(context, defaultDataSourceFactory)
        // Only this factory uses the supplied OkHttp client. When the client is null, it is the
        // same instance that mediaSourceFactory wraps.
        dataSourceFactory = if (wrapLoopControl == null) {
            defaultDataSourceFactory
        } else OkHttpDataSource.Factory(wrapLoopControl)
    }

    companion object {
        val TAG = "PLAYER_" + "PlayerParams"
    }
}
